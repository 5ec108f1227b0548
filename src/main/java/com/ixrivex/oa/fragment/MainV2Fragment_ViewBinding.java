/*
 * Binds MainV2Fragment's views from the source view. The constructor fills twenty-one fields by
 * id, and the four image views also get debouncing click listeners that all call onViewClicked, so
 * that method must tell them apart by the view passed in. unbind may run only once: it sets every
 * bound field on the fragment to null, then detaches the four listeners through the views kept
 * here, since the fragment's image fields are already null by then.
 */
package com.ixrivex.oa.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.mm.qkksign.widget.QkkWebView;
import com.youth.banner.Banner;
import com.ixrivex.oa.R;
import com.ixrivex.oa.utils.marqueeview.MarqueeView;
import com.ixrivex.oa.widgets.StepProgressView;

public class MainV2Fragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are live.
   */
  private MainV2Fragment target;

  /**
   * Kept apart from the fragment's image fields so unbind can still reach these views after those
   * fields are set to null.
   */
  private View viewImage1;

  private View viewImage2;

  private View viewImage3;

  private View viewImage4;

  @UiThread
  public MainV2Fragment_ViewBinding(final MainV2Fragment target, View source) {
    // Stored first so unbind can detect a second call.
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // description string names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", MarqueeView.class);
    target.messageLinear = Utils.findRequiredViewAsType(source, R.id.messageLinear, "field 'messageLinear'", LinearLayout.class);
    target.stepStatus = Utils.findRequiredViewAsType(source, R.id.step_status, "field 'stepStatus'", StepProgressView.class);
    target.stepActionTv = Utils.findRequiredViewAsType(source, R.id.step_action_tv, "field 'stepActionTv'", TextView.class);
    target.linearAgreeement = Utils.findRequiredViewAsType(source, R.id.linear_agreement, "field 'linearAgreeement'", LinearLayout.class);
    target.tvAgreementClick = Utils.findRequiredViewAsType(source, R.id.tv_agreement_click, "field 'tvAgreementClick'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.companyRecycler = Utils.findRequiredViewAsType(source, R.id.company_recycler, "field 'companyRecycler'", RecyclerView.class);
    target.cvEmpty = Utils.findRequiredViewAsType(source, R.id.cvEmpty, "field 'cvEmpty'", CardView.class);
    target.stepStatusLinear = Utils.findRequiredViewAsType(source, R.id.step_status_linear, "field 'stepStatusLinear'", LinearLayout.class);
    target.customers_linear = Utils.findRequiredViewAsType(source, R.id.customers_linear, "field 'customers_linear'", LinearLayout.class);
    target.question_linear = Utils.findRequiredViewAsType(source, R.id.question_linear, "field 'question_linear'", LinearLayout.class);
    // For click-bound ids the view is fetched untyped, cast for the field and kept in viewImage1
    // for unbind; the same three steps repeat for image_2 to image_4.
    view = Utils.findRequiredView(source, R.id.image_1, "field 'image1' and method 'onViewClicked'");
    target.image1 = Utils.castView(view, R.id.image_1, "field 'image1'", ImageView.class);
    viewImage1 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its re-enable runs
    // on a later main-thread pass, across all its instances, so quick taps on two images fire only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_2, "field 'image2' and method 'onViewClicked'");
    target.image2 = Utils.castView(view, R.id.image_2, "field 'image2'", ImageView.class);
    viewImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_3, "field 'image3' and method 'onViewClicked'");
    target.image3 = Utils.castView(view, R.id.image_3, "field 'image3'", ImageView.class);
    viewImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_4, "field 'image4' and method 'onViewClicked'");
    target.image4 = Utils.castView(view, R.id.image_4, "field 'image4'", ImageView.class);
    viewImage4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field bindings resume here; these views get no listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", CustomSwipeRefreshView.class);
    // Bound by the id qqk_sign_webview, which is spelled differently from the field name.
    target.qkkWebView = Utils.findRequiredViewAsType(source, R.id.qqk_sign_webview, "field 'qkkWebView'", QkkWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainV2Fragment target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the views, so fragment code
    // that reads them after unbind gets null.
    target.banner = null;
    target.bannerImg = null;
    target.itemName = null;
    target.messageLinear = null;
    target.stepStatus = null;
    target.stepActionTv = null;
    target.linearAgreeement = null;
    target.tvAgreementClick = null;
    target.tvAgreement = null;
    target.companyRecycler = null;
    target.cvEmpty = null;
    target.stepStatusLinear = null;
    target.customers_linear = null;
    target.question_linear = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.qkkWebView = null;

    // Listeners are removed through the saved views because the fragment's image fields were set
    // to null above.
    viewImage1.setOnClickListener(null);
    viewImage1 = null;
    viewImage2.setOnClickListener(null);
    viewImage2 = null;
    viewImage3.setOnClickListener(null);
    viewImage3 = null;
    viewImage4.setOnClickListener(null);
    viewImage4 = null;
  }
}
