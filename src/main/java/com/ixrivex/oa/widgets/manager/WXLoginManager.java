/*
 * Adds a "WeChat login" button to a given parent view and starts WeChat's OAuth flow when it is
 * tapped. The constructor builds the button; each tap creates and registers the static wxApi and
 * then calls sendAuthRequest, which needs wxApi to have been set first.
 */
package com.ixrivex.oa.widgets.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrivex.oa.R;

/**
 * @Description: 微信登录
 */
public class WXLoginManager {
    private ViewGroup parentView;
    private Context context;
    private TextView loginButton;
    /**
     * Static, so other classes can read the same API instance; it stays null until the button has
     * been tapped once.
     */
    public static IWXAPI wxApi;

    public WXLoginManager(ViewGroup parentView) {
        this.parentView = parentView;
        this.context = this.parentView.getContext();
        // The button is built and its click listener attached in the constructor, so the view
        // exists as soon as the manager does.
        addLoginButton();
    }

    private void addLoginButton() {
        loginButton = new TextView(this.context);
        // Width 0 with weight 1 makes the button take an equal share of the row with its weighted
        // siblings, which assumes a horizontal LinearLayout parent.
        LinearLayout.LayoutParams loginButtonParams = new LinearLayout.LayoutParams(
                0, // 宽度设置为0，按权重分配
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F); // 高度自适应，并添加权重1
        loginButton.setLayoutParams(loginButtonParams);
        loginButton.setText("微信登录");
        loginButton.setTextColor(context.getResources().getColor(R.color.white));
        loginButton.setTextSize(12f);
        loginButton.setGravity(Gravity.CENTER); // 居中显示图片和文字
        loginButton.setCompoundDrawablePadding(Utils.dpToPx(9.0F));
        Drawable drawable = context.getResources().getDrawable(R.mipmap.login_page_wechat_icon);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // the icon's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        loginButton.setCompoundDrawables(null, drawable, null, null); // 设置图片在顶部
        parentView.addView(loginButton);
        setupClickListener();
    }


    private void setupClickListener() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化微信
                wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
                wxApi.registerApp("YOUR_WX_APP_ID");
                //向微信发送请求
                sendAuthRequest();
            }
        });
    }


    /**
     * 发送授权请求
     */
    public void sendAuthRequest() {
        // When the WeChat app is missing, only a toast is shown and no request is sent.
        boolean installed = wxApi.isWXAppInstalled(); //微信是否安装
        if (!installed) {
            App.showShortToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for the user-info scope; the reply comes back through WeChat's own callback,
        // not here.
        req.scope = "snsapi_userinfo";
        req.state = "ecej_wx_login";
        wxApi.sendReq(req); //发送授权请求
    }
}
