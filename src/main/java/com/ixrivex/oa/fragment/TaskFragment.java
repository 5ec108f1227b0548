/*
 * The tab inflates its layout, binds views with ButterKnife, sets the title and registers itself
 * as the pull-down listener before the first load. Both the first load and each pull-down go
 * through loadData, which asks the server for one notice item of the logged-in user. The first
 * item returned then fills the system row. Nothing here writes the transaction row's texts. Taps
 * on either row open another activity.
 */
package com.ixrivex.oa.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.pelvara.design.app.BaseLazyFragment;
import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.PayBillActivity;
import com.ixrivex.oa.activity.SystemMessageActivity;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.HomeMessageBean;
import com.ixrivex.oa.model.SystemMessageModel;
import com.ixrivex.oa.model.UserModel;
import com.ixrivex.oa.utils.TimeUtil;

/**
 * The task tab: two message rows, system messages and transaction messages. The system row shows
 * the newest system message; pulling down or coming back to the tab reloads it.
 */
public class TaskFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The fields below are filled by ButterKnife.bind in createContentView and are unset before it
     * runs.
     */
    @BindView(R.id.tvTask)
    TextView tvTask;
    @BindView(R.id.swipe_layout)
    CustomSwipeRefreshView swipeLayout;
    @BindView(R.id.system_time_tv)
    TextView system_time_tv;
    @BindView(R.id.system_detail_tv)
    TextView system_detail_tv;
    @BindView(R.id.trans_time_tv)
    TextView trans_time_tv;
    @BindView(R.id.trans_detail_tv)
    TextView trans_detail_tv;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, and the base class adds it to the container.
        View view = inflater.inflate(R.layout.task_fragment, container, false);
        ButterKnife.bind(this, view);
        tvTask.setText("消息");
        // The fragment is its own refresh listener, so a pull-down calls onRefresh and then
        // loadData.
        swipeLayout.setOnRefreshListener(this);
        loadData();
        return view;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        // Returning true opts into the base class's lazy loading.
        return true;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Loads the newest system message of the logged-in user; without a user the rows keep their
     * empty texts.
     */
    @Override
    protected void loadData() {
        // A missing login or user stops the refresh spinner and sends no request, so a pull-down
        // never stays spinning.
        UserModel user = Account.getInstance().getUser();
        if (!Account.getInstance().isLogin() || user == null) {
            swipeLayout.dissmissLoading();
            return;
        }
        JsonObject json = new JsonObject();
        // A page size of 1 on page 1 asks for just the first item.
        json.addProperty("limit", 1);
        json.addProperty("currentPage", 1);
        // The user's mobile number selects whose notices are listed.
        json.addProperty("mobile", user.getMobile());
        // The request is tagged with this fragment.
        PelvaraRestClient.post("api/config/notice/list/sms").tag(this)
                .jsonBody(json.toString()).execute(new WbgResponseCallback<WbgResponse<SystemMessageModel>>() {
                    @Override
                    public void onError(String code, String msg) {
                        // The null check keeps a late error from touching an unbound view.
                        if (swipeLayout != null) {
                            swipeLayout.dissmissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(WbgResponse<SystemMessageModel> response) {
                        // If the view is already gone, the result is dropped.
                        if (swipeLayout == null) {
                            return;
                        }
                        swipeLayout.dissmissLoading();
                        // A null body or an empty item list leaves both rows as they were.
                        if (response.data != null && !CollectionUtils.isEmptyList(response.data.getItems())) {
                            HomeMessageBean newest = response.data.getItems().get(0);
                            // createdAt is text parsed with Long.parseLong, so a non-numeric value
                            // throws. An empty value only skips the time. For example, a message
                            // from 3 March at 14:05 shows as "03-03 14:05".
                            if (!TextUtils.isEmpty(newest.getCreatedAt())) {
                                system_time_tv.setText(TimeUtil.formatTime(Long.parseLong(newest.getCreatedAt()), "MM-dd HH:mm"));
                            }
                            system_detail_tv.setText(newest.getContent());
                        }
                    }
                });
    }

    /**
     * The rows open the system messages and the transaction messages (the pay-out records).
     */
    @OnClick({R.id.system_rl, R.id.trans_rl})
    void onViewClick(View view) {
        // Any other bound view, which can only be trans_rl, opens the pay-out records.
        if (view.getId() == R.id.system_rl) {
            openActivity(SystemMessageActivity.class);
        } else {
            openActivity(PayBillActivity.class);
        }
    }
}
