/*
 * Shows one company passed in through the intent extras and, on confirm, binds the user to it by
 * POSTing its id and name to the to-bind endpoint. On success it posts CompanyClosedSearchEvent
 * over EventBus. This activity is itself subscribed, so that post finishes it, while
 * CompanyListActivity reloads its list from the same event. A failed request leaves the page open
 * with a toast.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.JsonHelp;
import com.ixrivex.oa.R;
import com.ixrivex.oa.event.CompanyClosedSearchEvent;
import com.ixrivex.oa.model.CompanyModel;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 确认公司
 */
public class ConfirmCompanyActivity extends BaseActivity {
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;

    /**
     * Set only in onHandleExtras; stays null if the extra is absent.
     */
    CompanyModel company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_company);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("确认合作企业");
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onHandleExtras(Bundle extras) {
        super.onHandleExtras(extras);
        // Reads the Serializable stored under this key and casts it; a missing key leaves company
        // null.
        company = (CompanyModel) extras.getSerializable("com.ixrivex.oa.model.companyModel");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收到关闭搜索页事件
     */
    public void onEvent(CompanyClosedSearchEvent event) {
        // Because this activity is registered, it receives its own event posted in bindTenant, so
        // a successful bind closes this page.
        if (event != null) {
            finish();
        }
    }

    private void initView() {

        // Without a company the name field stays empty.
        if (null == company) {
            return;
        }
        tvCompanyName.setText(company.getName());

    }


    /**
     * The binding wraps this in a debouncing listener, so quick double taps do not send two bind
     * requests.
     */
    @OnClick({R.id.btConfirm})
    void onClick(View view) {
        if (view.getId() == R.id.btConfirm) {
            bindTenant();
        }
    }

    /**
     * 关联租户
     */

    private void bindTenant() {
        showDialog();
        JSONObject object = new JSONObject();
        JsonHelp.putObject(object, "tenantId", company.getId());
        JsonHelp.putObject(object, "cropName", company.getName());
        PelvaraRestClient.post("api/user/tenant/toBind")
                .tag(this)
                .jsonBody(object.toString())
                .execute(new WbgResponseCallback<WbgResponse>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Only the dialog and a toast; the page stays open so the user can try
                        // again.
                        dismissDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse model) {
                        dismissDialog();
                        PelvaraLog.debugWithCaller(String.valueOf(model.data));
                        // One event does two things: it finishes this activity via onEvent and
                        // makes CompanyListActivity reload.
                        EventBus.getDefault().post(new CompanyClosedSearchEvent());
                    }
                });
    }

}
