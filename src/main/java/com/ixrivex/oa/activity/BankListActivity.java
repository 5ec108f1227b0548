/*
 * Lists the user's bound bank cards and lets them add a card, set one as the main card, or unbind
 * one. The list reloads on every onResume, so coming back from the add-card screen refreshes it.
 * An empty or failed result shows the empty-state panel and hides the add button in the title bar.
 * Setting a main card and unbinding each ask for confirmation first, call the repository and
 * reload the list on success; unbinding also updates the shared account's bind flag and posts
 * AccountTradeChangeEvent.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.umeng.analytics.MobclickAgent;
import com.ixrivex.oa.R;
import com.ixrivex.oa.adapter.BankCardLisrAdapter;
import com.ixrivex.oa.event.AccountTradeChangeEvent;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.card.CardListItem;
import com.ixrivex.oa.repository.CardRepository;
import com.ixrivex.oa.repository.ICard;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.repository.callback.TArrayCallBack;
import com.ixrivex.oa.utils.CommentDialog;
import com.ixrivex.oa.widgets.dialog.UnbundledBankCardDialog;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Objects;

public class BankListActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_line)
    View toolbarLine;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.re_card_list)
    RecyclerView reCardList;
    @BindView(R.id.linear_binding_bank_card)
    LinearLayout linearBindingBankCard;
    @BindView(R.id.bank_card_list_linear)
    LinearLayout bankCardListLinear;
    @BindView(R.id.not_bank_list_linear)
    LinearLayout notBankListLinear;
    @BindView(R.id.custom_title)
    TextView tvTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;

    /**
     * Created in initData, which onCreate calls before onResume first runs loadCardList.
     */
    ICard cardRepository;
    /**
     * Created once in initView; each reload fills it with setItems or empties it with clearItems.
     */
    private BankCardLisrAdapter cardListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("");
        initView();
        // initView runs first because it creates the adapter that loadCardList fills.
        initData();
        MobclickAgent.onEvent(getApplicationContext(), "Payment", "Payment_Bank_Cards");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, e.g. after adding a card
        // through BankInputBankNumActivity.
        loadCardList();
    }

    /**
     * 查询列表
     */
    private void loadCardList() {
        showDialog();
        cardRepository.queryBindBanks(new TArrayCallBack<CardListItem>() {
            @Override
            public void onList(boolean success, List<CardListItem> list, String msg) {
                // Hides the progress dialog shown before the request, whatever the result.
                Objects.requireNonNull(BankListActivity.this).dismissDialog();
                // A failed request and an empty list are treated the same way: the empty panel
                // shows, the add button hides, and adding then goes through the empty panel's
                // click.
                if (success && !CollectionUtils.isEmptyList(list)) {
                    cardListAdapter.setItems(list, true);
                    notBankListLinear.setVisibility(View.GONE);
                    bankCardListLinear.setVisibility(View.VISIBLE);
                    rightTitle.setVisibility(View.VISIBLE);
                }else {
                    cardListAdapter.clearItems();
                    notBankListLinear.setVisibility(View.VISIBLE);
                    bankCardListLinear.setVisibility(View.GONE);
                    rightTitle.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 设置主卡
     */
    private void setMainCard(CardListItem item) {
        showDialog();
        // The id is sent in its String.valueOf form. Both success and the boolean result must be
        // true before the list reloads to show the new main card.
        cardRepository.setMainCard(String.valueOf(item.getId()), new BooleanCallBack() {
            @Override
            public void onResult(boolean success, boolean bool, String msg) {
                Objects.requireNonNull(BankListActivity.this).dismissDialog();
                if (success && bool) {
                    loadCardList();
                } else {
                    showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                }
            }
        });
    }

    /**
     * 主卡设置弹框
     */
    private void showSetDefaultDialog(final CardListItem item) {

        // The left button only closes the dialog; the right button sets the main card and then
        // closes it.
        CommentDialog.showTwoButtonDialog(this, null, "主卡设置", "是否将该卡设置为主卡", "取消", "确定", new CommentDialog.Dialog2Listener() {

            @Override
            public void dismiss() {

            }

            @Override
            public void onLeftClick() {
                dismiss();
            }

            @Override
            public void onRightClick() {
                setMainCard(item);
                dismiss();
            }
        });

    }

    /**
     * 解绑银行卡
     */
    private void unbindCard(CardListItem item) {
        showDialog();
        cardRepository.unbindCard(String.valueOf(item.getId()), new BooleanCallBack() {
            @Override
            public void onResult(boolean success, boolean bool, String msg) {
                Objects.requireNonNull(BankListActivity.this).dismissDialog();
                if (success && bool) {
                    // 判断是否是最后一张卡
                    boolean isLastItem = cardListAdapter.getItemCount() <= 1;

                    // The local flag changes before the event is posted and the list reloads.
                    Account.getInstance().getAccountTrade().setIsBindBank(isLastItem ? 0 : 1);
                    EventBus.getDefault().post(new AccountTradeChangeEvent());
                    loadCardList();
                } else {
                    showToast(TextUtils.isEmpty(msg) ? "解绑失败" : msg);
                }
            }
        });
    }

    private void initData() {
        cardRepository = new CardRepository();
    }

    private void initView() {
        tvTitle.setText(R.string.bank_list_title);
        rightTitle.setText(R.string.bank_add);
        // The add button stays hidden until a non-empty list loads.
        rightTitle.setVisibility(View.GONE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(BankInputBankNumActivity.class);
            }
        });
        // Both panels start hidden, so neither shows until the first load answers.
        notBankListLinear.setVisibility(View.GONE);
        bankCardListLinear.setVisibility(View.GONE);
        notBankListLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(BankInputBankNumActivity.class);
            }
        });

        // Both actions ask first: set-main through a two-button dialog, unbind through
        // UnbundledBankCardDialog, whose callback calls unbindCard.
        cardListAdapter = new BankCardLisrAdapter(BankListActivity.this, new BankCardLisrAdapter.ActionCallBack() {
            @Override
            public void onSetMainClick(CardListItem item) {
                showSetDefaultDialog(item);
            }

            @Override
            public void onActionClick(final CardListItem item) {
                // 解绑弹框提醒
                new UnbundledBankCardDialog(BankListActivity.this, new UnbundledBankCardDialog.BackCall() {
                    @Override
                    public void call() {
                        // 解绑银行卡
                        unbindCard(item);
                    }
                }).show();

            }
        });
        reCardList.setLayoutManager(new LinearLayoutManager(BankListActivity.this));
        reCardList.setAdapter(cardListAdapter);
    }
}
