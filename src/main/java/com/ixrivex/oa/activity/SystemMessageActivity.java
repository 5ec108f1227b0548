/*
 * Shows the logged-in user's system notices in a paged list with pull-to-refresh and load-more.
 * onCreate binds views, sets the empty-state text and fetches the first page. A pull resets
 * currentPage to 1 and reloads, while reaching the list end loads the next page without a reset.
 * loadMessages posts the page number, page size and the user's mobile number, and its callback
 * then replaces the list, passes the new page to the adapter, or shows the empty view.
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

import com.google.gson.JsonObject;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.utils.BarUtil;
import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.adapter.SystemMessageListAdapter;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.HomeMessageBean;
import com.ixrivex.oa.model.SystemMessageModel;
import com.ixrivex.oa.model.UserModel;

import java.util.ArrayList;

public class SystemMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.swipe_layout)
    CustomSwipeRefreshView swipeLayout;
    @BindView(R.id.tvEmptyDesc)
    TextView tvEmptyDesc;
    @BindView(R.id.mainDesc)
    TextView mainDesc;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private SystemMessageListAdapter adapter;

    /**
     * pageSize is sent as the request limit. currentPage is the next page to ask for and only
     * moves forward after a page that actually returned items.
     */
    private int pageSize = 30;
    private int currentPage = 1;
    /**
     * Holds the rows shown after the latest refresh; the error path checks it to decide whether
     * the empty view is needed.
     */
    private ArrayList<HomeMessageBean> messages = new ArrayList<>();

    /**
     * With refresh true the returned page replaces the list; with false only the new page goes to
     * the adapter, with setData's second argument false. currentPage is not reset here, so callers
     * that want page one reset it first, as onRefresh does.
     */
    private void loadMessages(final boolean refresh) {
        UserModel userModel = Account.getInstance().getUser();
        // Without a logged-in user no request is sent, since the body needs the mobile number.
        if (userModel == null) {
            return;
        }

        JsonObject json = new JsonObject();
        json.addProperty("limit", pageSize);
        json.addProperty("currentPage", currentPage);
        json.addProperty("mobile",userModel.getMobile());
        PelvaraRestClient.post("api/config/notice/list/sms").tag(this)
                .jsonBody(json.toString()).execute(new WbgResponseCallback<WbgResponse<SystemMessageModel>>() {

                    @Override
                    public void onError(String code, String msg) {
                        // Errors show the empty view only when nothing is listed, and they leave
                        // currentPage unchanged.
                        swipeLayout.dissmissLoading();
                        if (messages.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        App.showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<SystemMessageModel> response) {
                        swipeLayout.dissmissLoading();
                        // A missing or empty page clears the list and shows the empty view only on
                        // a first-page refresh. An empty load-more page changes nothing, so the
                        // next load-more asks for the same page again.
                        if (response.data == null || CollectionUtils.isEmptyList(response.data.getItems())) {
                            if (refresh && currentPage == 1) {
                                messages.clear();
                                adapter.setData(messages, true);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        // Example: a refresh from page 1 that returns items leaves currentPage at
                        // 2, so the next load-more requests page 2.
                        currentPage++;
                        emptyView.setVisibility(View.GONE);
                        //刷新
                        if (refresh) {
                            messages.clear();
                            messages.addAll(response.data.getItems());
                            adapter.setData(messages, true);
                            //加载更多
                        } else {

                            adapter.setData(response.data.getItems(), false);
                        }

                    }
                });
    }

    /**
     * 初始化view
     */
    private void initView() {
        mainDesc.setText("没有消息");
        tvEmptyDesc.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_massage);
        BarUtil.setStatusBarColor2(this, ContextCompat.getColor(this,
                R.color.white), false);
        StatusBarUtils.setLightMode(getWindow());
        ButterKnife.bind(this);
        initToolbar();
        setTitle("系统消息");
        adapter = new SystemMessageListAdapter(this);
        rvMessage.setAdapter(adapter);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadListener(new CustomSwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMessages(false);
            }
        });

        initView();
        loadMessages(true);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadMessages(true);
    }
}
