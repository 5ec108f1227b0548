/*
 * Shows the companies already bound to the user, fetched by a POST to the bound-tenant endpoint,
 * and switches between the RecyclerView and an empty card depending on the result. A load runs on
 * create, on pull-to-refresh and whenever a CompanyClosedSearchEvent arrives over EventBus.
 * ConfirmCompanyActivity posts that event after a successful bind, so a newly bound company
 * appears here. The add button starts the search flow and the scan menu item opens
 * CaptureActivity. Each successful non-empty load builds a fresh adapter over the returned items.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.widget.recyclerview.RecyclerCommonAdapter;
import com.pelvara.design.widget.recyclerview.ViewHolder;
import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.JsonHelp;
import com.lanritor.libzxing.CaptureActivity;
import com.ixrivex.oa.R;
import com.ixrivex.oa.event.CompanyClosedSearchEvent;
import com.ixrivex.oa.model.CompanyModel;
import com.ixrivex.oa.model.CompanySearchModel;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/**
 * 合作企业列表页
 */
public class CompanyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvCompany)
    RecyclerView rvCompany;
    @BindView(R.id.swipeLayoutCompany)
    CustomSwipeRefreshView swipeLayout;
    @BindView(R.id.cvEmpty)
    CardView cvEmpty;
    @BindView(R.id.mainDesc)
    TextView mainDesc;
    @BindView(R.id.tvEmptyDesc)
    TextView tvEmptyDesc;

    private int listIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("合作企业");
        // The blocking dialog is shown only for this first load and for event-driven reloads;
        // pull-to-refresh relies on the swipe layout's own spinner, and both callbacks dismiss
        // both indicators.
        showDialog();
        loadCompanies();
        // Registering here pairs with the guarded unregister in onDestroy; while registered,
        // onEvent reloads the list after a bind elsewhere.
        EventBus.getDefault().register(this);
        mainDesc.setText("暂无合作企业");
        tvEmptyDesc.setText("您还没有添加合作的企业哦~");
        swipeLayout.setOnRefreshListener(this);
        // The load-more callback does nothing, so the list only ever holds the single page that
        // loadCompanies requests.
        swipeLayout.setOnLoadListener(new CustomSwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {

            }
        });

        rvCompany.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister to the case where this activity is actually subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收到关闭搜索页事件
     */
    public void onEvent(CompanyClosedSearchEvent event) {
        if (event != null) {
            showDialog();
            loadCompanies();
        }
    }

    /**
     * Asks for one page, limit 50 at offset 0, so no more than the server's first 50 entries are
     * requested; the reply is parsed as a CompanySearchModel whose items feed showCompanies.
     */
    private void loadCompanies() {
        JSONObject object = new JSONObject();
        JsonHelp.putInt(object, "limit", 50);
        JsonHelp.putInt(object, "offset", 0);
        PelvaraRestClient.post("api/user/tenant/bound")
                .tag(this)
                .jsonBody(object.toString())
                .execute(new WbgResponseCallback<WbgResponse<CompanySearchModel>>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // On failure both indicators stop and only a toast appears; whatever list
                        // or empty card was showing stays as it was.
                        swipeLayout.dissmissLoading();
                        dismissDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<CompanySearchModel> model) {
                        dismissDialog();
                        swipeLayout.dissmissLoading();
                        PelvaraLog.debugWithCaller(String.valueOf(model.data));
                        // A null data field changes neither view; an empty or null item list shows
                        // the empty card, otherwise the list is shown and rebound.
                        if (null != model.data) {
                            if (CollectionUtils.isEmptyList(model.data.getItems())) {
                                rvCompany.setVisibility(View.GONE);
                                cvEmpty.setVisibility(View.VISIBLE);
                            } else {
                                rvCompany.setVisibility(View.VISIBLE);
                                cvEmpty.setVisibility(View.GONE);
                                showCompanies(model.data.getItems());
                            }
                        }

                    }
                });
    }

    /**
     * Each call installs a new adapter whose rows read the captured list by position, showing
     * getCropName and getInvoiceAddress for each company.
     */
    private void showCompanies(final List<CompanyModel> models) {
        RecyclerCommonAdapter adapter = new RecyclerCommonAdapter(models, this) {
            @Override
            public void bindItem(ViewHolder holder, int position) {
                TextView tvCompanyName = holder.getView(R.id.tvCompanyName);
                TextView tvCompanyAddress = holder.getView(R.id.tvCompanyAddress);
                tvCompanyName.setText(models.get(position).getCropName());
                tvCompanyAddress.setText(models.get(position).getInvoiceAddress());
            }

            @Override
            public int getLayoutRes(int index) {
                return R.layout.item_company_list;
            }
        };
        rvCompany.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Falls through to super afterwards, so the base class still sees every menu selection,
        // including this one.
        if (item.getItemId() == R.id.menu_item_company_scan) {
            readyGo(CaptureActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        loadCompanies();
    }

    /**
     * Opening SearchActivity leads toward ConfirmCompanyActivity, whose success event triggers the
     * reload in onEvent.
     */
    @OnClick({R.id.btAdd})
    void onClick(View view) {
        if (view.getId() == R.id.btAdd) {
            readyGo(SearchActivity.class);
        }
    }
}
