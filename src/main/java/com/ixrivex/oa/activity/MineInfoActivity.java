/*
 * Fills the rows once from the cached account and its first AICInfo record, binds each pickable
 * row to a wheel dialog, and on the button reads the rows back into a JSON body for the update
 * call. Apart from the binding, no field holds the data: the row views carry the current values,
 * so save reads whatever was picked or typed straight from them. The pickers look at a row's text
 * only when tapped, so the wheel opens on whatever showData or an earlier pick put there.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.ixrivex.oa.databinding.ActivityMineInfoBinding;
import com.ixrivex.oa.enums.Culture;
import com.ixrivex.oa.enums.Nation;
import com.ixrivex.oa.enums.Occupation;
import com.ixrivex.oa.enums.Political;
import com.ixrivex.oa.enums.Sex;
import com.ixrivex.oa.event.RefreshEvent;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.UserModel;
import com.ixrivex.oa.utils.StringUtil;
import com.ixrivex.oa.widgets.ItemMineInfoView;
import com.ixrivex.oa.widgets.WheelSelectDialog;
import com.ixrivex.oa.widgets.WheelSelectView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * "我的资料": the user's personal data (layout activity_mine_info). Name, ID number and mobile come
 * from the verified account; sex, nation, political status, education and work are picked from
 * the enums with a wheel, email and address are typed. Saving sends them to the server
 * (api/ssb/aic/updatePsnInfo); data rejected in the registration audit goes back to review. A save
 * posts RefreshEvent, on which the mine page reloads the account from the server.
 */
public class MineInfoActivity extends BaseActivity {

    private ActivityMineInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMineInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // showData runs before the pickers are bound, but that order only matters for display,
        // since each picker reads its row's text at tap time.
        showData();

        // Each list holds the enum's display strings in declaration order. The wheel returns a
        // position into the same list, so a row receives the displayed string, not the enum
        // constant, and that string is what save sends.
        List<String> sexes = new ArrayList<>();
        for (Sex sex : Sex.values()) sexes.add(sex.getName());
        List<String> nations = new ArrayList<>();
        for (Nation nation : Nation.values()) nations.add(nation.getDesc());
        List<String> politicals = new ArrayList<>();
        for (Political political : Political.values()) politicals.add(political.getDesc());
        List<String> cultures = new ArrayList<>();
        for (Culture culture : Culture.values()) cultures.add(culture.getDesc());
        List<String> occupations = new ArrayList<>();
        for (Occupation occupation : Occupation.values()) occupations.add(occupation.getName());
        bindPicker(binding.imivSex, "性别", sexes);
        bindPicker(binding.imivNation, "民族", nations);
        bindPicker(binding.imivPoliticalStatus, "政治面貌", politicals);
        bindPicker(binding.imivEducationalLevel, "文化程度", cultures);
        bindPicker(binding.imivWork, "职业状况", occupations);

        binding.btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void showData() {
        UserModel user = Account.getInstance().getUser();
        if (user != null) {
            binding.imivRealName.setRightText(user.getName());
            binding.imivIDNumber.setRightText(StringUtil.maskIdCard(user.getIdNo()));
            binding.imivPhotoNum.setRightText(StringUtil.maskPhoneNumber(user.getMobile()));
            // Sex is first derived from the user's number via Sex.forNo; a non-empty psnSex in the
            // AIC record below overrides it.
            binding.imivSex.setRightText(Sex.forNo(user.getSex()).getName());
            if (!TextUtils.isEmpty(user.getLogoUrl())) binding.userAvatar.setImageURI(user.getLogoUrl());
        }
        // These three rows come from the verified account and get no picker, so their arrow is
        // hidden even when no user is loaded.
        binding.imivRealName.showRightArrow(false);
        binding.imivIDNumber.showRightArrow(false);
        binding.imivPhotoNum.showRightArrow(false);
        List<AICInfo> aicInfo = Account.getInstance().getAICInfo();
        if (aicInfo != null && !aicInfo.isEmpty()) {
            // Only the first record is used; any further records are ignored.
            AICInfo info = aicInfo.get(0);
            if (!TextUtils.isEmpty(info.getPsnSex())) binding.imivSex.setRightText(info.getPsnSex());
            binding.imivNation.setRightText(info.getPsnNation());
            binding.imivPoliticalStatus.setRightText(info.getPsnPoliticalFace());
            binding.imivEducationalLevel.setRightText(info.getPsnEducation());
            binding.imivWork.setRightText(info.getPsnOccupation());
            binding.imivEmail.setRightEditText(info.getPsnEmail());
            // A null place leaves the address field as the layout set it.
            if (info.getPsnPlace() != null) binding.etAddress.setText(info.getPsnPlace());
        }
    }

    /** A tap on the row opens a wheel of the choices; the chosen one becomes the row's value. */
    private void bindPicker(final ItemMineInfoView item, String title, final List<String> choices) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-element array lets the listener, built inside the dialog's own constructor
                // call, reach the dialog to dismiss it; a plain local could not be referenced
                // inside its own initializer.
                final WheelSelectDialog[] dialog = new WheelSelectDialog[1];
                dialog[0] = new WheelSelectDialog(MineInfoActivity.this, new WheelSelectView.OnListener() {
                    @Override
                    public void confirm(int fromId, int selectedPosition) {
                        item.setRightText(choices.get(selectedPosition));
                        dialog[0].dismiss();
                    }

                    @Override
                    public void cancel() {
                        dialog[0].dismiss();
                    }
                });
                dialog[0].setCenterTip(title);
                dialog[0].setNotLoop();
                // indexOf gives -1 when the row's text matches no choice, for example an empty row
                // or a server value outside the list, and max turns that into the first entry.
                dialog[0].setWheelList(choices, Math.max(0, choices.indexOf(item.getRightText())));
                dialog[0].showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void save() {
        JsonObject body = new JsonObject();
        // Every value is the row's text as shown, so the server receives display strings such as
        // the chosen nation's description.
        body.addProperty("psnSex", binding.imivSex.getRightText());
        body.addProperty("psnNation", binding.imivNation.getRightText());
        body.addProperty("psnPoliticalFace", binding.imivPoliticalStatus.getRightText());
        body.addProperty("psnEducation", binding.imivEducationalLevel.getRightText());
        body.addProperty("psnOccupation", binding.imivWork.getRightText());
        body.addProperty("psnEmail", binding.imivEmail.getRightEditText());
        body.addProperty("psnPlace", binding.etAddress.getText().toString());
        // Only these four must be non-empty; sex, email and address are sent as they are. The
        // first empty one stops the save with a single toast.
        for (String key : new String[]{"psnNation", "psnPoliticalFace", "psnEducation", "psnOccupation"}) {
            if (TextUtils.isEmpty(body.get(key).getAsString())) {
                showToast("请完善个人资料");
                return;
            }
        }
        // The loading dialog stays until one of the two callbacks dismisses it.
        showDialog();
        PelvaraRestClient.post("api/ssb/aic/updatePsnInfo").tag(this).jsonBody(body.toString())
                .execute(new WbgResponseCallback<WbgResponse<Boolean>>() {
                    @Override
                    public void onSuccess(WbgResponse<Boolean> response) {
                        dismissDialog();
                        showToast("保存成功");
                        // Posted only on success; an error keeps the screen open with the server's
                        // message so the user can try again.
                        EventBus.getDefault().post(new RefreshEvent());
                        finish();
                    }

                    @Override
                    public void onError(String status, String msg) {
                        dismissDialog();
                        showToast(msg);
                    }
                });
    }
}
