/*
 * Loads the user's details from api/user/detail and stores them in the shared Account. It then
 * shows the first business registration record: name, sex icon and ID number on top, then three
 * lists of label/value rows for the essentials, the operator and the entrustee. The loading dialog
 * covers the request, and an empty record list ends in a toast.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.databinding.ActivityBusinessDetailBinding;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.KeyValue;
import com.ixrivex.oa.model.UserAllInfoModel;
import com.ixrivex.oa.widgets.ItemMineInfoView;

import java.util.List;

/**
 * The registered details of the user's business (the first registration record of api/user/detail):
 * the operator's name, sex and ID number, then the essentials, the operator and the entrustee rows.
 * Opened from the licence screens' "详情".
 */
public class BusinessDetailActivity extends BaseActivity {

    private ActivityBusinessDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBusinessDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        binding.titleBar.tvCustomTitle.setText("工商详情");
        // This screen has no action on the right of the title bar.
        binding.titleBar.tvRightTitle.setVisibility(View.GONE);

        loadDetail();
    }

    private void loadDetail() {
        showDialog();
        // The dialog is closed in onFinish rather than in onError or onSuccess; errors only show
        // the server's message.
        PelvaraRestClient.get("api/user/detail").execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
            @Override
            public void onError(String errCode, String errMsg) {
                showToast(errMsg);
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }

            @Override
            public void onSuccess(WbgResponse<UserAllInfoModel> response) {
                // Account is updated first, so getAICInfo on the next line reads the fresh data,
                // and other screens that read Account see it too.
                Account.getInstance().update(response.data);
                List<AICInfo> aicInfoList = Account.getInstance().getAICInfo();
                // A null or empty list shows the toast, and the rows stay empty.
                if (CollectionUtils.isEmptyList(aicInfoList)) {
                    showToast("工商信息为空");
                    return;
                }
                // Only the first record is shown; any further records are ignored.
                showDetail(aicInfoList.get(0));
            }
        });
    }

    private void showDetail(AICInfo aicInfo) {
        binding.tvName.setText(aicInfo.getPsnName());
        binding.tvIdCard.setText(aicInfo.getPsnCertNo());
        // Only the exact text 女 picks the woman icon; any other value, including null, shows the
        // man icon.
        binding.ivSex.setImageResource("女".equals(aicInfo.getPsnSex()) ? R.drawable.icon_sex_woman : R.drawable.icon_sex_man);
        addRows(binding.linearContainer1, aicInfo.getEssential());
        addRows(binding.linearContainer2, aicInfo.getOperator());
        addRows(binding.linearContainer3, aicInfo.getEntrust());
    }

    private void addRows(LinearLayout container, List<KeyValue> rows) {
        // Clearing first keeps the rows from doubling if the details are shown again.
        container.removeAllViews();
        // rows must not be null; an empty list leaves the section empty.
        for (KeyValue row : rows) {
            ItemMineInfoView item = new ItemMineInfoView(this);
            item.setLeftText(row.getLabel());
            item.setRightText(row.getValue());
            // Each row is for display only: the right-hand image is hidden and the value is shown
            // as text.
            item.setRightImgVisibility(false);
            item.showText();
            container.addView(item);
        }
    }
}
