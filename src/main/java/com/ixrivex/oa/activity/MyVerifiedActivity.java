/*
 * Shows the signed-in user's real-name verification screen, with the front and back ID-card images
 * of the current account user. onCreate binds the views, reads the user from Account once, loads
 * both images and sends an analytics event. Tapping either image opens a full preview of the
 * matching URL.
 */
package com.ixrivex.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.utils.BarUtil;
import com.umeng.analytics.MobclickAgent;
import com.lanritor.file.model.FileSource;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.UserModel;
import com.ixrivex.oa.utils.ImageLoad.ImageLoaderProxy;
import com.ixrivex.oa.widgets.RadiusImageView;

/**
 * 我的实名认证
 */
public class MyVerifiedActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate; each is also a click target routed to
     * imageOnClick.
     */
    @BindView(R.id.rivPortraitDefault)
    RadiusImageView rivPortraitDefault;
    @BindView(R.id.rivNationalDefault)
    RadiusImageView rivNationalDefault;

    /**
     * Read once in onCreate and not refreshed afterwards; null when the account has no user, in
     * which case taps do nothing.
     */
    private UserModel user;

    /**
     * Passes no extras, because the screen reads everything it shows from Account.
     */
    public static void toStartActivity(Context context) {
        Intent intent = new Intent(context, MyVerifiedActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.rivPortraitDefault, R.id.rivNationalDefault})
    void imageOnClick(View view){
        switch (view.getId()){
            case R.id.rivPortraitDefault:{
                // Guards against a tap when onCreate found no user; the URL passed on may still be
                // null.
                if(user == null){
                    return;
                }
                ScanImagesActivity.ActionForPreview(MyVerifiedActivity.this, user.getIdFileFrontUrl(), FileSource.OUTSIDE);
            }break;
            case R.id.rivNationalDefault:{
                if(user == null){
                    return;
                }
                ScanImagesActivity.ActionForPreview(MyVerifiedActivity.this, user.getIdFileBackUrl(), FileSource.OUTSIDE);
            }break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_verified);
        BarUtil.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.white), false);
        StatusBarUtils.setLightMode(getWindow());
        // Must run before any use of the bound image views, or they are still null.
        ButterKnife.bind(this);
        initToolbar();
        setTitle("我的实名认证");
        user = Account.getInstance().getUser();
        // A missing user falls back to empty URLs so the loader still runs with the same ID-card
        // icon passed for both drawable arguments.
        String portraitUrl = user != null? user.getIdFileFrontUrl(): "";
        String nationalUrl = user != null? user.getIdFileBackUrl(): "";
        // Null URLs are also mapped to an empty string before loading.
        ImageLoaderProxy.getInstance().loadRoundedImageWithSize(this, portraitUrl == null? "":portraitUrl, rivPortraitDefault,
                R.mipmap.icon_id_card_portrait, R.mipmap.icon_id_card_portrait);
        ImageLoaderProxy.getInstance().loadRoundedImageWithSize(this, nationalUrl == null? "":nationalUrl, rivNationalDefault,
                R.mipmap.icon_id_card_national, R.mipmap.icon_id_card_national);
        // 发送统计
        MobclickAgent.onEvent(getApplicationContext(), "Mine", "Mine_KYC");
    }
}
