/*
 * Shows the user's hand-written signature image and reloads it each time the screen resumes.
 * onResume picks one of two sources through ChannelTypeManager. For channel two, the
 * UserContractManager callback must deliver the image URL as a String; otherwise a GET request
 * returns a HandleSignBean whose URL is used. Either path loads the URL into mImageView through
 * SimpleImageLoader and hides the empty-state layout. On failure the message appears as a toast
 * and the empty layout is shown.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.utils.BarUtil;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.tencent.mars.xlog.Log;
import com.lanritor.fileexplorer.SimpleImageLoader;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.channel2.ChannelTypeManager;
import com.ixrivex.oa.channel2.UserContractManager;
import com.ixrivex.oa.model.contract.HandleSignBean;

public class HandSignActivity extends BaseActivity {

  @BindView(R.id.layout_empty)
  LinearLayout mEmptyLayout;
  @BindView(R.id.mainDesc)
  TextView mDescTxtView;
  @BindView(R.id.tvEmptyDesc)
  TextView mTipsTxtView;
  @BindView(R.id.hand_sign_img_view)
  SimpleDraweeView mImageView;

  /**
   * Shows the progress dialog until the callback arrives and dismisses it on both outcomes. Data
   * that is not a String counts as a failure, even when success is true.
   */
  private void loadSignFromContract() {

    showDialog();
    UserContractManager.getInstance().getHandSign(this, new UserContractManager.NetCallback() {

      @Override
      public void onResult(Object data, boolean success, String msg) {

        dismissDialog();
        if (success && data instanceof String) {

          SimpleImageLoader.create().setUrl((String) data).setTarget(mImageView).show();
          mEmptyLayout.setVisibility(View.INVISIBLE);
        }
        else {
          showToast(msg);
          mEmptyLayout.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  private void loadSignFromServer() {

    // A successful response with null data changes nothing on screen, so the empty layout keeps
    // whatever visibility it already had.
    PelvaraRestClient.get("api/ssb/aic/getHandSign")
        .tag(this)
        .execute(new WbgResponseCallback<WbgResponse<HandleSignBean>>() {

          @Override
          public void onSuccess(WbgResponse<HandleSignBean> response) {

            HandleSignBean handleSignBean = response.data;
            if (handleSignBean != null) {
              SimpleImageLoader.create().setUrl(handleSignBean.getUrl()).setTarget(mImageView).show();
              mEmptyLayout.setVisibility(View.INVISIBLE);
            }
          }

          @Override
          public void onError(String code, String info) {
            Log.i(HandSignActivity.this.TAG, "error: info=" + info);
            showToast(info);
            mEmptyLayout.setVisibility(View.VISIBLE);
          }
        });
  }

  /**
   * Starts with the empty layout hidden, so it appears only after a load fails.
   */
  private void initView() {

    initToolbar();
    setTitle("我的签名");
    mDescTxtView.setText("暂无手写签名");
    mTipsTxtView.setText("您还没有手写签名哦~");
    mEmptyLayout.setVisibility(View.INVISIBLE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hand_sign);
    BarUtil.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.white), false);
    StatusBarUtils.setLightMode(getWindow());
    ButterKnife.bind(this);
    initView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading in onResume rather than onCreate fetches the image again whenever the user comes
    // back from another screen.
    if (ChannelTypeManager.getInstance().isChannelTwo()) {
      loadSignFromContract();
    }
    else {
      loadSignFromServer();
    }
  }
}
