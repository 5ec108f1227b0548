/*
 * Shows electronic contracts in two tabs, unsigned and signed, and opens a contract's detail page
 * when a row is tapped. The showNoSign flag is the shared state: tab clicks set it, and
 * pull-to-refresh and onResume read it to pick which of two UserContractManager queries to run.
 * Both queries hand their result to onDataLoaded, which either fills the adapter or shows the
 * empty layout. Views are injected by ButterKnife, so they exist only after bind runs in onCreate.
 * Any SSBEvent posted on EventBus closes the page.
 */
package com.ixrivex.oa.activity;

import android.content.Intent;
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
import butterknife.OnClick;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.utils.BarUtil;
import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.adapter.ContractSignAdapter;
import com.ixrivex.oa.channel2.UserContractManager;
import com.ixrivex.oa.event.SSBEvent;
import com.ixrivex.oa.model.contract.ContractListBean;
import com.ixrivex.oa.model.contract.ContractListBean.ContractBean;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Objects;

/**
 * 功能: [电子合同列表]
 * 附加说明: 用于实现显示电子合同列表以及进入到合同详情页
 */
public class ContractSignActivity extends BaseActivity {

    /**
     * Set at the end of onCreate and passed to recreateContract from inside the anonymous item
     * click listener.
     */
    private ContractSignActivity activity;
    /**
     * Created in initView and holds the rows of whichever tab loaded last. Its showActions flag is
     * true on the unsigned tab and false on the signed tab.
     */
    private ContractSignAdapter adapter;
    /**
     * 下拉刷新控件
     */
    @BindView(R.id.swipe_refresh_view)
    CustomSwipeRefreshView mSwipeRefreshView;
    /**
     * 电子合同列表RecyclerView
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * 列表为空时的布局
     */
    @BindView(R.id.layout_empty)
    LinearLayout mEmptyLayout;
    /**
     * “暂无电子合同”文本控件
     */
    @BindView(R.id.mainDesc)
    TextView mDescTxtView;
    /**
     * “您还没有电子合同哦~”文本控件
     */
    @BindView(R.id.tvEmptyDesc)
    TextView mTipsTxtView;
    /**
     * “未签署”文本控件
     */
    @BindView(R.id.no_sign_txt_view)
    TextView mNoSignTxtView;
    /**
     * “已签署”文本控件
     */
    @BindView(R.id.had_sign_txt_view)
    TextView mHadSignTxtView;

    /**
     * 是否显示“未签署”合同列表，默认为true
     */
    private boolean showNoSign = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_sign);
        // bind must follow setContentView so the annotated views exist, and initView must follow
        // bind because it reads those views.
        ButterKnife.bind(this);
        // EventBus注册事件
        EventBus.getDefault().register(this);
        // 修改状态栏为白色
        BarUtil.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.white), false);
        // Switches the status bar to light mode to match the white color set on the previous line.
        StatusBarUtils.setLightMode(this.getWindow());

        // 初始化页面
        initView();
        activity = this;
    }
    //===============================================================================
    //                          初始化页面
    //===============================================================================
    private void initView() {
        initToolbar();
        setTitle("我的合同");
        mNoSignTxtView.setText("未签署");
        mHadSignTxtView.setText("已签署");
        mDescTxtView.setText("暂无电子合同");
        mTipsTxtView.setText("您还没有电子合同哦~");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContractSignAdapter();
        // The new adapter starts in the unsigned-tab mode, matching showNoSign's default of true.
        adapter.setShowActions(true);
        mRecyclerView.setAdapter(adapter);

        // 关闭上拉加载更多
        mSwipeRefreshView.setLoadMore(false);

        // 默认显示列表
        showEmptyState(false);

        // 初始化下拉刷新
        mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the tab chosen by showNoSign and recolors the tabs to match that flag.
                // The refresh spinner is stopped later in onDataLoaded, not here.
                if (showNoSign) {
                    updateTabColors(true);
                    loadUnsignedContracts();
                } else {
                    updateTabColors(false);
                    loadSignedContracts();
                }
            }
        });

        // 初始化点击事件
        adapter.setOnItemClickListener(new ContractSignAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int adapterPosition) {
                // A null bean makes the tap do nothing.
                ContractBean bean = adapter.getContract(adapterPosition);
                if (bean != null) {
                // 签署状态为"2"时先请求接口，成功后再进入详情页
                if (Objects.equals("2", bean.getSignStatus())) {
                    showDialog();
                    UserContractManager.getInstance().recreateContract(activity, bean.getContractId(), (Object data, boolean result, String message) -> {
                        // The progress dialog stays up until this callback runs. On failure the
                        // manager's message is shown as a toast and no page opens.
                        dismissDialog();
                        if (result) {
                            Intent intent = new Intent(ContractSignActivity.this, ContractWebActivity.class);
                            intent.putExtra("isNoSign", showNoSign);
                            intent.putExtra("signStatus", bean.getSignStatus());
                            intent.putExtra("contractType", bean.getContractType());
                            intent.putExtra("contractId", bean.getContractId());
                            intent.putExtra("fileId", bean.getFileId());
                            startActivity(intent);
                        } else {
                            showToast(message);
                        }
                    });

                } else {
                    // Every other sign status, including null, opens the detail page at once with
                    // the same five extras as the branch above.
                    Intent intent = new Intent(ContractSignActivity.this, ContractWebActivity.class);
                    intent.putExtra("isNoSign", showNoSign);
                    intent.putExtra("signStatus", bean.getSignStatus());
                    intent.putExtra("contractType", bean.getContractType());
                    intent.putExtra("contractId", bean.getContractId());
                    intent.putExtra("fileId", bean.getFileId());
                    startActivity(intent);
                }
            }
            }
        });
    }

    /**
     * EventBus事件回调，收到事件后关闭页面
     * @param event  事件
     */
    public void onEventMainThread (SSBEvent event) {
        // A null event is ignored. Any other SSBEvent, whatever its contents, closes this page.
        if (event == null) {
            return;
        }
        ContractSignActivity.this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again each time the page comes back to the foreground,
        // for example when the detail page closes, so the current tab's list is reloaded every
        // time.
        updateTabColors(showNoSign);
        // Hides the empty layout before the request, so it reappears only if the new result is
        // empty or fails.
        showEmptyState(false);
        if (showNoSign) {
            loadUnsignedContracts();
        } else {
            loadSignedContracts();
        }
    }

    @OnClick({R.id.no_sign_txt_view, R.id.had_sign_txt_view})
    public void onViewClicked(View view) {
        // Both tabs follow the same sequence: set showNoSign, set the adapter's action flag, show
        // the list, recolor the tabs, then load that tab's contracts. Rows from the previous tab
        // stay in the adapter until the new result arrives.
        switch (view.getId()) {
            case R.id.no_sign_txt_view:
                showNoSign = true;
                adapter.setShowActions(true);
                showEmptyState(false);
                updateTabColors(showNoSign);
                loadUnsignedContracts();
                break;
            case R.id.had_sign_txt_view:
                showNoSign = false;
                showEmptyState(false);
                adapter.setShowActions(false);
                updateTabColors(showNoSign);
                loadSignedContracts();
                break;
        }
    }

    /**
     * The parameter shadows the field, so the caller decides which tab to highlight. The selected
     * tab turns red and the other turns black_80_percent.
     */
    private void updateTabColors(boolean showNoSign) {
        if (showNoSign) {
            mNoSignTxtView.setTextColor(getResources().getColor(R.color.red));
            mHadSignTxtView.setTextColor(getResources().getColor(R.color.black_80_percent));
        } else {
            mNoSignTxtView.setTextColor(getResources().getColor(R.color.black_80_percent));
            mHadSignTxtView.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * 加载未签署合同列表
     */
    private void loadUnsignedContracts() {
        // The progress dialog shown here is dismissed in onDataLoaded, whether the request
        // succeeds or fails.
        showDialog();
        UserContractManager.getInstance().queryNotSignContracts(this, (Object data, boolean result, String message) -> {
            onDataLoaded(data, result, message);
        });
    }

    /**
     * 加载已签署合同列表
     */
    private void loadSignedContracts() {
        // Same flow as loadUnsignedContracts, using the signed-contracts query instead.
        showDialog();
        UserContractManager.getInstance().querySignContracts(this, (Object data, boolean result, String message) -> {
            onDataLoaded(data, result, message);
        });
    }

    /**
     * 请求数据回调处理
     * @param data  返回数据
     * @param result 请求结果
     * @param message 请求消息
     */
    private void onDataLoaded(Object data, boolean result, String message) {
        dismissDialog();
        // Stops the pull-to-refresh spinner even when the load did not start from a pull. The
        // field is checked for null before use.
        if (mSwipeRefreshView != null) {
            mSwipeRefreshView.dissmissLoading();
        }
        List<ContractBean> contracts = null;
        // Any data that is not a ContractListBean, including null, leaves contracts as null.
        if (data instanceof ContractListBean) {
            ContractListBean response = (ContractListBean) data;
            contracts = response.getData();
        }

        // The list is shown only when the request succeeded and returned at least one contract. A
        // failure, a null list or an empty list all lead to the empty layout, for example result
        // true with zero contracts, and message is not displayed in any of these cases.
        if (result && contracts != null && contracts.size() != 0) {
            showEmptyState(false);
            adapter.setContracts(contracts);
            adapter.notifyDataSetChanged();
        } else {
            // The adapter keeps its previous rows here; only the RecyclerView is hidden.
            showEmptyState(true);
        }
    }

    /**
     * 切换空页面与列表的显示
     */
    private void showEmptyState(boolean showEmpty) {
        if (showEmpty) {
            // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
            mRecyclerView.setVisibility(View.INVISIBLE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.INVISIBLE);
        }
    }
}
