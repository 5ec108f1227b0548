/*
 * onResume loads the balance, the bound cards and the first page of withdrawals; the balance is
 * stored both here and in the Account singleton. The card on screen is held in selectedCard, which
 * only showCard sets, and it is kept across reloads by id. A withdrawal starts in onPayOutClick,
 * which checks the balance, the card and whether a payment password is set, then opens a password
 * sheet. A full password goes to checkPasswordAndPayOut and then to payOut, and the loading dialog
 * shown before the check is dismissed by whichever callback ends that chain. showSheet and
 * dismissSheet keep at most one bottom sheet open.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.StringUtils;
import com.ixrivex.oa.adapter.PayOutAdapter;
import com.ixrivex.oa.base.SimpleContainerActivity;
import com.ixrivex.oa.databinding.ActivityPayOutBinding;
import com.ixrivex.oa.event.AccountTradeChangeEvent;
import com.ixrivex.oa.fragment.ForgetPwdFragment;
import com.ixrivex.oa.fragment.PwdSetFragment;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.card.CardDlgItem;
import com.ixrivex.oa.model.card.CardListItem;
import com.ixrivex.oa.model.trade.AccountTrade;
import com.ixrivex.oa.model.trade.MoneyRecordModel;
import com.ixrivex.oa.repository.CardRepository;
import com.ixrivex.oa.repository.ICard;
import com.ixrivex.oa.repository.ITrade;
import com.ixrivex.oa.repository.IValid;
import com.ixrivex.oa.repository.TradeRepository;
import com.ixrivex.oa.repository.ValidRepository;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.repository.callback.TArrayCallBack;
import com.ixrivex.oa.repository.callback.TModelCallBack;
import com.ixrivex.oa.widgets.dialog.BankSelectView;
import com.ixrivex.oa.widgets.dialog.PayPasswordView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现: cashes the balance out to a chosen bound card after the payment password is checked, and
 * lists past withdrawals. The card starts as the main card; tapping it opens BankSelectView. The
 * server pays out the whole balance; only the card is sent.
 */
public class PayOutActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ActivityPayOutBinding binding;
    private PayOutAdapter adapter;

    private ICard cardRepository;
    private ITrade tradeRepository;
    private IValid validRepository;

    /**
     * Replaced as a whole on each successful card load; showBankSelect builds its items from this
     * list.
     */
    private List<CardListItem> cards = new ArrayList<>();
    /**
     * Null when no card is bound; onPayOutClick then sends the user off to bind one.
     */
    private CardListItem selectedCard;
    private AccountTrade accountTrade;
    private BottomSheetDialog sheetDialog;

    /**
     * Number of withdrawals already loaded, used as the next page's start.
     */
    private int dataOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayOutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        setTitle("提现");

        cardRepository = new CardRepository();
        tradeRepository = new TradeRepository();
        validRepository = new ValidRepository();

        adapter = new PayOutAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeLayout.setOnRefreshListener(this);
        binding.swipeLayout.setOnLoadListener(new CustomSwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadRecords(false);
            }
        });
        binding.notDetailLinear.setVisibility(View.GONE);

        binding.rltBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankSelect();
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayOutClick();
            }
        });

        // The cached value is shown at once; onResume then replaces it with the server's.
        accountTrade = Account.getInstance().getAccountTrade();
        showAccount();
    }

    /**
     * Cards, balance and records are reloaded on every resume, so a card bound or a password set
     * in between shows up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAccount();
        loadCards();
        loadRecords(true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh does not reload cards; only onResume does.
        loadAccount();
        loadRecords(true);
    }

    private void loadAccount() {
        tradeRepository.queryUserAccount(new TModelCallBack<AccountTrade>() {
            @Override
            public void onModel(boolean success, AccountTrade data, String msg) {
                if (success && data != null) {
                    accountTrade = data;
                    // The singleton's cached account is updated along with this screen's copy.
                    Account.getInstance().setAccountTrade(data);
                    showAccount();
                }
            }
        });
    }

    private void showAccount() {
        // Null, meaning nothing is cached or loaded yet, shows a placeholder instead of an amount.
        binding.tvCashAmount.setText(accountTrade == null ? "-.-"
                : StringUtils.formatMoney(new BigDecimal(accountTrade.getBalance()), false));
    }

    /**
     * Keeps the chosen card if it is still bound; otherwise the main card, else the first one.
     */
    private void loadCards() {
        cardRepository.queryBindBanks(new TArrayCallBack<CardListItem>() {
            @Override
            public void onList(boolean success, List<CardListItem> list, String msg) {
                // A failed load keeps the previous cards and selection.
                if (!success) {
                    return;
                }
                cards.clear();
                cards.addAll(list);
                CardListItem chosen = null;
                // A match by id wins and ends the loop. Otherwise the first card with isMain 1 is
                // remembered while the loop keeps looking for the id. Example: selected id 7 with
                // cards [main 3, 7] picks 7; if 7 is gone it picks 3; with no main card and no
                // match it picks the first card.
                for (CardListItem card : cards) {
                    if (selectedCard != null && selectedCard.getId() == card.getId()) {
                        chosen = card;
                        break;
                    }
                    if (chosen == null && 1 == card.getIsMain()) {
                        chosen = card;
                    }
                }
                if (chosen == null && !cards.isEmpty()) {
                    chosen = cards.get(0);
                }
                // With no cards, chosen is null and showCard clears selectedCard and shows the
                // prompt.
                showCard(chosen);
            }
        });
    }

    private void showCard(CardListItem card) {
        selectedCard = card;
        if (card == null) {
            binding.tvBankName.setText("请选择银行卡");
            binding.tvBankNo.setText("");
            binding.tvBankType.setText("");
            return;
        }
        String bankNo = card.getBankAccountNo();
        // Only the last four characters are shown, for example "6222020012345678" becomes 尾号5678;
        // a number of four characters or fewer is shown whole.
        int num = TextUtils.isEmpty(bankNo) ? 0 : bankNo.length();
        binding.tvBankName.setText(card.getBankName());
        binding.tvBankNo.setText("尾号" + (num > 4 ? bankNo.substring(num - 4, num) : bankNo));
        // Any card type other than "CC", null included, is labelled 储蓄卡.
        binding.tvBankType.setText("CC".equals(card.getCardType()) ? "信用卡" : "储蓄卡");
    }

    private void loadRecords(final boolean isRefresh) {
        // A refresh asks from offset 0 whatever dataOffset holds; load-more starts after the rows
        // already loaded, 20 at a time.
        tradeRepository.queryPaytocard(isRefresh ? 0 : dataOffset, 20, new TModelCallBack<MoneyRecordModel>() {
            @Override
            public void onModel(boolean success, MoneyRecordModel model, String msg) {
                binding.swipeLayout.dissmissLoading();
                if (success && model != null && !CollectionUtils.isEmptyList(model.getItems())) {
                    binding.swipeLayout.setVisibility(View.VISIBLE);
                    binding.notDetailLinear.setVisibility(View.GONE);
                    // The offset is reset only when the refresh actually returned rows, then grows
                    // by the rows received. Example: a refresh with 20 rows gives 20, then a
                    // load-more with 5 gives 25.
                    if (isRefresh) {
                        dataOffset = 0;
                    }
                    adapter.addItems(model.getItems(), isRefresh);
                    dataOffset += model.getItems().size();
                } else if (adapter.getItemCount() <= 0) {
                    binding.swipeLayout.setVisibility(View.GONE);
                    binding.notDetailLinear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showBankSelect() {
        List<CardDlgItem> items = new ArrayList<>();
        for (CardListItem card : cards) {
            // An item is flagged selected when its id matches the current card's.
            items.add(new CardDlgItem(card).setSelect(selectedCard != null && selectedCard.getId() == card.getId()));
        }
        BankSelectView selectView = new BankSelectView(this, items);
        selectView.setActionClickListener(new BankSelectView.OnActionClickListener() {
            @Override
            public void onCloseClick() {
                dismissSheet();
            }

            @Override
            public void onItemSelected(CardDlgItem cardItem) {
                showCard(cardItem.getItem());
                dismissSheet();
            }

            @Override
            public void onAddClick() {
                dismissSheet();
                // Binding happens on its own screen; onResume reloads the cards on return.
                readyGo(BankInputBankNumActivity.class);
            }
        });
        showSheet(selectView);
    }

    private void onPayOutClick() {
        // The balance check turns away both zero and negative balances.
        if (accountTrade == null || accountTrade.getBalance() <= 0) {
            showToast("暂无可提现金额");
            return;
        }
        if (selectedCard == null) {
            showToast("请先绑定银行卡");
            readyGo(BankInputBankNumActivity.class);
            return;
        }
        // Without a payment password the user sets one first and taps again after returning.
        if (!accountTrade.isSetPayPassword()) {
            showToast("请先设置支付密码");
            SimpleContainerActivity.toStartActivity(this, PwdSetFragment.class);
            return;
        }
        PayPasswordView passwordView = new PayPasswordView(this);
        passwordView.setActionClickListener(new PayPasswordView.OnActionClickListener() {
            @Override
            public void onCloseClick() {
                dismissSheet();
            }

            @Override
            public void onPasswordFull(String password) {
                dismissSheet();
                // The sheet closes first; the loading dialog then covers the password check and
                // the payout.
                checkPasswordAndPayOut(password);
            }

            @Override
            public void onForgetPasswordClick() {
                dismissSheet();
                SimpleContainerActivity.toStartActivity(PayOutActivity.this, ForgetPwdFragment.class);
            }
        });
        showSheet(passwordView);
    }

    private void checkPasswordAndPayOut(String password) {
        showDialog();
        validRepository.validPassword(password, new BooleanCallBack() {
            @Override
            public void onResult(boolean success, boolean result, String msg) {
                // Both the call and the server's answer must be true; on failure the server's
                // message is shown when there is one.
                if (success && result) {
                    payOut();
                } else {
                    // The dialog is dismissed here only on failure; on success it stays up through
                    // payOut, which dismisses it.
                    dismissDialog();
                    showToast(TextUtils.isEmpty(msg) ? "支付密码错误" : msg);
                }
            }
        });
    }

    private void payOut() {
        // onPayOutClick has already checked that selectedCard is not null; only its id is sent.
        tradeRepository.payToCard(String.valueOf(selectedCard.getId()), new BooleanCallBack() {
            @Override
            public void onResult(boolean success, boolean result, String msg) {
                dismissDialog();
                if (success && result) {
                    showToast("提现申请已提交");
                    // Listeners elsewhere learn that the account changed; onRefresh then reloads
                    // the balance and the first page of records here.
                    EventBus.getDefault().post(new AccountTradeChangeEvent());
                    onRefresh();
                } else {
                    showToast(TextUtils.isEmpty(msg) ? "提现失败" : msg);
                }
            }
        });
    }

    private void showSheet(View content) {
        // Any open sheet is closed first, so only one BottomSheetDialog exists at a time.
        dismissSheet();
        sheetDialog = new BottomSheetDialog(this);
        sheetDialog.setContentView(content);
        sheetDialog.show();
    }

    private void dismissSheet() {
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.dismiss();
        }
        // Cleared even when it was not showing, so a later call finds nothing to dismiss.
        sheetDialog = null;
    }
}
