/*
 * Handles step two of business registration. The screen fills one JSON object from Account with
 * the name, the ID number and, when there is a registration record, the business name, place and
 * scope, showing each value as it is stored. Confirming, which requires the check box, posts that
 * same object to api/aic/info/confirm. On success the app moves on to the signature step.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.databinding.ActivityBusinessregistertwoBinding;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.UserModel;

import java.util.List;

/**
 * Business registration, step two: the user checks the registration data that the platform
 * prepared (name, id number, business name, address, scope), ticks the box and confirms; the
 * confirmed data goes to the server and the hand signature (step three) follows.
 */
public class BusinessRegisterTwoActivity extends BaseActivity {

    private ActivityBusinessregistertwoBinding binding;
    /**
     * Collects every value shown on screen; it is sent as the request body as is, so what is shown
     * is what is sent.
     */
    private final JsonObject data = new JsonObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBusinessregistertwoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("确认工商资料");

        UserModel user = Account.getInstance().getUser();
        List<AICInfo> aicInfo = Account.getInstance().getAICInfo();
        // Only the first registration record is used, or none if the list is null or empty.
        AICInfo aic = CollectionUtils.isEmptyList(aicInfo) ? null : aicInfo.get(0);
        // The ID number comes from the record if it has a non-empty one, otherwise from the user,
        // and is "" with no user; for example, a record with an empty idNo and a user whose idNo
        // is 1101 gives 1101.
        String idNo = aic != null && !TextUtils.isEmpty(aic.getIdNo()) ? aic.getIdNo() : user == null ? "" : user.getIdNo();
        data.addProperty("name", user == null ? "" : user.getName());
        data.addProperty("idNo", idNo);
        // The name is read back from data, so the label shows exactly the value that will be sent.
        binding.tvName.setText(data.get("name").getAsString());
        binding.tvIdCard.setText(idNo);
        // Without a record, only name and idNo are sent and the three rows are not added.
        if (aic != null) {
            addRow(binding.linearContainer1, "cropName", "企业名称", aic.getCropName());
            addRow(binding.linearContainer2, "farePlace", "经营场所", aic.getFarePlace());
            addRow(binding.linearContainer3, "fareScope", "经营范围", aic.getFareScope());
        }

        binding.btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user ticks the box confirming they have checked the
                // data.
                if (!binding.checkBox.isChecked()) {
                    showToast("请先核对并勾选工商资料");
                    return;
                }
                confirm();
            }
        });
    }

    private void addRow(LinearLayout container, String key, String label, String value) {
        // A null value is stored as "" so the key is always sent as a string instead of JSON null.
        data.addProperty(key, value == null ? "" : value);
        TextView row = new TextView(this);
        // Adds one plain text row per field; for example, 经营场所：Main St shows the label, a
        // full-width colon and the value.
        row.setText(label + "：" + (value == null ? "" : value));
        container.addView(row);
    }

    private void confirm() {
        showDialog();
        PelvaraRestClient.post("api/aic/info/confirm").tag(this).jsonBody(data.toString())
                .execute(new WbgResponseCallback<WbgResponse>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        dismissDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse response) {
                        dismissDialog();
                        // The signature step opens first and this screen then closes, so going
                        // back from step three skips this step.
                        readyGo(BusinessRegisterThreeActivity.class);
                        finish();
                    }
                });
    }
}
