/*
 * Assigns the signature screen's four views into the activity's fields by id and clears them again
 * on unbind. No listeners are attached, and a second unbind throws IllegalStateException.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrivex.oa.R;

public class HandSignActivity_ViewBinding implements Unbinder {
  private HandSignActivity target;

  @UiThread
  public HandSignActivity_ViewBinding(HandSignActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandSignActivity_ViewBinding(HandSignActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from the layout or names a
    // view of another type, and the quoted field description appears in the message.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmptyLayout'", LinearLayout.class);
    target.mDescTxtView = Utils.findRequiredViewAsType(source, R.id.mainDesc, "field 'mDescTxtView'", TextView.class);
    target.mTipsTxtView = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'mTipsTxtView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.hand_sign_img_view, "field 'mImageView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mDescTxtView = null;
    target.mTipsTxtView = null;
    target.mImageView = null;
  }
}
