/*
 * Shows a paged list of outgoing payment records plus a total of money paid out. onCreate creates
 * the adapter first, initView then wires the list, item clicks, pull-to-refresh and load-more, and
 * initData computes the total and starts the first load. Every load goes through loadRecords,
 * which shares dataOffset with later calls to know where the next page begins. Until a response
 * arrives both the list and the empty view stay hidden.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.utils.BarUtil;
import com.pelvara.design.widget.recyclerview.RecyclerSimpleAdapter;
import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.StringUtils;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.adapter.PayBillAdapter;
import com.ixrivex.oa.base.SimpleContainerActivity;
import com.ixrivex.oa.fragment.BillDetailFragment;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.trade.AccountTrade;
import com.ixrivex.oa.model.trade.MoneyRecordItem;
import com.ixrivex.oa.model.trade.MoneyRecordModel;
import com.ixrivex.oa.repository.ITrade;
import com.ixrivex.oa.repository.TradeRepository;
import com.ixrivex.oa.repository.callback.TModelCallBack;

import java.math.BigDecimal;

/**
 * 转出账单
 */
public class PayBillActivity extends BaseActivity {

    @BindView(R.id.right_title)
    TextView tvRight;
    @BindView(R.id.custom_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    CustomSwipeRefreshView swipeLayout;
    @BindView(R.id.not_detail_linear)
    LinearLayout notDetailLinear;
    @BindView(R.id.tv_cash_info)
    TextView tv_cash_info;

    /**
     * Created in onCreate before initView, which attaches it to the RecyclerView and reads items
     * from it on click.
     */
    private PayBillAdapter adapter;

    /**
     * Count of records loaded so far, used as the offset for the next load-more request.
     */
    private int dataOffset = 0;

    private ITrade tradeRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bill);
        BarUtil.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.white), false);
        StatusBarUtils.setLightMode(getWindow());
        ButterKnife.bind(this);
        initToolbar();
        setTitle("");
        enableHideKeyboardOnTouch();

        adapter = new PayBillAdapter();
        initView();
        initData();
    }

    private void initData() {
        // Must exist before the first loadRecords call below.
        tradeRepository = new TradeRepository();

        AccountTrade acountTrade = Account.getInstance().getAccountTrade();
        if (acountTrade == null) {
            tv_cash_info.setVisibility(View.GONE);
        } else {
            tv_cash_info.setVisibility(View.VISIBLE);
            // Paid-out total is derived as income minus current balance, e.g. income 500.0 and
            // balance 120.5 give 379.5.
            double totalOut = acountTrade.getTotalIncome() - acountTrade.getBalance();
            // new BigDecimal(double) keeps the exact binary value of the double; rounding is left
            // to formatMoney.
            tv_cash_info.setText("累计转出：" + StringUtils.formatMoney(new BigDecimal(totalOut), false) + " 元");
        }
        // Paired with dismissDialog in the load callback, which runs on success and failure alike.
        showDialog();
        loadRecords(true);
    }

    private void initView() {
        tvTitle.setText("转出账单");
        tvRight.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new RecyclerSimpleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked record is handed to BillDetailFragment, hosted in
                // SimpleContainerActivity, as a Serializable under the key "bill_record".
                MoneyRecordItem item = (MoneyRecordItem) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bill_record", item);
                SimpleContainerActivity.toStartActivity(PayBillActivity.this, BillDetailFragment.class, bundle);
            }
        });

        /** 处理上拉加载更多的监听 */
        swipeLayout.setOnLoadListener(new CustomSwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadRecords(false);
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(true);
            }
        });

        // Both stay hidden until the first response decides whether the list or the empty view is
        // shown.
        notDetailLinear.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.GONE);
    }

    /**
     * 分页加载转出记录，每页 20 条
     */
    private void loadRecords(boolean isRefresh) {
        // Refresh always asks for offset 0; load-more continues at dataOffset, 20 records per
        // page.
        tradeRepository.queryPagePayPaidRecords(isRefresh ? 0 : dataOffset, 20, new TModelCallBack<MoneyRecordModel>() {
            @Override
            public void onModel(boolean success, MoneyRecordModel myWavesRecordModel, String msg) {
                dismissDialog();
                swipeLayout.dissmissLoading();
                // Only a successful, non-empty page updates the list; anything else falls to the
                // else branch.
                if (success && myWavesRecordModel != null && !CollectionUtils.isEmptyList(myWavesRecordModel.getItems())) {
                    swipeLayout.setVisibility(View.VISIBLE);
                    notDetailLinear.setVisibility(View.GONE);
                    if (isRefresh) {
                        // Refresh restarts the count and passes true to addItems, load-more passes
                        // false; then the offset advances by the page size, e.g. refresh returns
                        // 20 giving 20, a load-more of 7 then gives 27.
                        dataOffset = 0;
                        adapter.addItems(myWavesRecordModel.getItems(), true);
                    } else {
                        adapter.addItems(myWavesRecordModel.getItems(), false);
                    }
                    dataOffset += myWavesRecordModel.getItems().size();
                } else {
                    // A failed or empty response shows the empty view only when nothing is loaded,
                    // so records already shown stay visible.
                    if(adapter.getItemCount() <= 0) {
                        swipeLayout.setVisibility(View.GONE);
                        notDetailLinear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
