/*
 * Each request posts limit and currentPage to the income list; the callback either replaces the
 * adapter's rows (refresh) or appends to them. onCreate and onRefresh ask in refresh mode,
 * onCreate relying on the initial page value and onRefresh resetting it first, while the load
 * listener asks for the current page in append mode. The empty view appears only when nothing is
 * listed: after an empty first page, or after an error while the list has no rows.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.adapter.MoneyDetailAdapter;
import com.ixrivex.oa.databinding.ActivityMoneyDetailBinding;
import com.ixrivex.oa.model.MoneyDetailItemsBean;

/**
 * 收入明细: the user's income, one row per paid project, paged with pull-to-refresh and load-more.
 * currentPage is the next page to request.
 */
public class MoneyDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ActivityMoneyDetailBinding binding;
    private MoneyDetailAdapter adapter;

    /**
     * Sent as the limit of every request.
     */
    private int pageSize = 20;
    /**
     * Starts at 1 and advances only after a non-empty page.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMoneyDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        setTitle("收入明细");

        adapter = new MoneyDetailAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeLayout.setOnRefreshListener(this);
        binding.swipeLayout.setOnLoadListener(new CustomSwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadIncome(false);
            }
        });
        binding.tvEmptyDesc.setText("暂无收入明细");
        binding.notDetailLinear.setVisibility(View.GONE);

        showDialog();
        loadIncome(true);
    }

    @Override
    public void onRefresh() {
        // Reset before the call so a pull-to-refresh asks for the first page again.
        currentPage = 1;
        loadIncome(true);
    }

    private void loadIncome(final boolean refresh) {
        JsonObject json = new JsonObject();
        json.addProperty("limit", pageSize);
        json.addProperty("currentPage", currentPage);
        PelvaraRestClient.post("api/user/income/list").tag(this)
                .jsonBody(json.toString()).execute(new WbgResponseCallback<WbgResponse<MoneyDetailItemsBean>>() {

                    @Override
                    public void onError(String code, String msg) {
                        dismissDialog();
                        binding.swipeLayout.dissmissLoading();
                        // An error keeps the rows already shown; the empty view appears only when
                        // there are none.
                        if (adapter.getItemCount() <= 0) {
                            binding.notDetailLinear.setVisibility(View.VISIBLE);
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<MoneyDetailItemsBean> response) {
                        dismissDialog();
                        binding.swipeLayout.dissmissLoading();
                        if (response.data == null || CollectionUtils.isEmptyList(response.data.getItems())) {
                            // Only an empty first page shows the empty view; an empty later page
                            // just ends loading.
                            if (refresh) {
                                adapter.updateData(null, true);
                                binding.notDetailLinear.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        // Advanced only after a non-empty page. For example, the first page
                        // succeeds and currentPage becomes 2, so the next load-more asks for page
                        // 2.
                        currentPage++;
                        binding.notDetailLinear.setVisibility(View.GONE);
                        adapter.updateData(response.data.getItems(), refresh);
                    }
                });
    }
}
