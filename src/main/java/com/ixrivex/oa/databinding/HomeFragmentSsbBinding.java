/*
 * Wraps one inflated home_fragment_ssb layout and gives callers typed, non-null references to
 * twenty-one of its child views plus the RelativeLayout root. Both inflate overloads build the
 * view tree and then pass its root to bind, and bind can also be called directly on a root that
 * was inflated elsewhere. bind looks up every child by ID in a fixed order and stops at the first
 * one it cannot find, throwing with that ID's resource name, so a binding that is returned never
 * holds a null view. The fields are final and are set once by the private constructor, and bind is
 * its only caller.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.mm.qkksign.widget.QkkWebView;
import com.youth.banner.Banner;
import com.ixrivex.oa.R;
import com.ixrivex.oa.utils.marqueeview.MarqueeView;

public final class HomeFragmentSsbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final RecyclerView companyRecycler;

  @NonNull
  public final LinearLayout customersLinear;

  @NonNull
  public final CardView cvEmpty;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  /**
   * Declared as MarqueeView, so the view with ID item_name must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MarqueeView itemName;

  @NonNull
  public final LinearLayout linearAgreement;

  /**
   * Declared as ConstraintLayout, so bind fails with ClassCastException if the view it finds under
   * this ID is some other layout type.
   */
  @NonNull
  public final ConstraintLayout llComplete;

  @NonNull
  public final LinearLayout messageLinear;

  @NonNull
  public final QkkWebView qqkSignWebview;

  @NonNull
  public final LinearLayout questionLinear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stepActionTv;

  @NonNull
  public final LinearLayout stepStatusLinear;

  @NonNull
  public final CustomSwipeRefreshView swipeLayout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementClick;

  /**
   * Stores the views exactly as given and checks nothing itself; it relies on bind having already
   * rejected every null lookup.
   */
  private HomeFragmentSsbBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull ImageView bannerImg, @NonNull RecyclerView companyRecycler,
      @NonNull LinearLayout customersLinear, @NonNull CardView cvEmpty, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull MarqueeView itemName, @NonNull LinearLayout linearAgreement,
      @NonNull ConstraintLayout llComplete, @NonNull LinearLayout messageLinear,
      @NonNull QkkWebView qqkSignWebview, @NonNull LinearLayout questionLinear,
      @NonNull RecyclerView recyclerView, @NonNull TextView stepActionTv,
      @NonNull LinearLayout stepStatusLinear, @NonNull CustomSwipeRefreshView swipeLayout,
      @NonNull TextView tvAgreement, @NonNull TextView tvAgreementClick) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerImg = bannerImg;
    this.companyRecycler = companyRecycler;
    this.customersLinear = customersLinear;
    this.cvEmpty = cvEmpty;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.itemName = itemName;
    this.linearAgreement = linearAgreement;
    this.llComplete = llComplete;
    this.messageLinear = messageLinear;
    this.qqkSignWebview = qqkSignWebview;
    this.questionLinear = questionLinear;
    this.recyclerView = recyclerView;
    this.stepActionTv = stepActionTv;
    this.stepStatusLinear = stepStatusLinear;
    this.swipeLayout = swipeLayout;
    this.tvAgreement = tvAgreement;
    this.tvAgreementClick = tvAgreementClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentSsbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentSsbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is then used only to build matching
    // layout params, and the returned View is the layout root rather than the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.home_fragment_ssb, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentSsbBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this block
    // past the return. The code after the block therefore sees the ID of the first missing view.
    // For example, if banner through cvEmpty are found but image_1 is not, the break happens with
    // id set to R.id.image_1, and image_2 onward are never searched.
    missingId: {
      id = R.id.banner;
      // findViewById searches rootView and its descendants. If a view with this ID exists but is
      // not a Banner, the assignment throws ClassCastException instead of taking the missing-ID
      // path.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_img;
      ImageView bannerImg = rootView.findViewById(id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.company_recycler;
      RecyclerView companyRecycler = rootView.findViewById(id);
      if (companyRecycler == null) {
        break missingId;
      }

      id = R.id.customers_linear;
      LinearLayout customersLinear = rootView.findViewById(id);
      if (customersLinear == null) {
        break missingId;
      }

      id = R.id.cvEmpty;
      CardView cvEmpty = rootView.findViewById(id);
      if (cvEmpty == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.item_name;
      MarqueeView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.linear_agreement;
      LinearLayout linearAgreement = rootView.findViewById(id);
      if (linearAgreement == null) {
        break missingId;
      }

      id = R.id.llcomplete;
      ConstraintLayout llComplete = rootView.findViewById(id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.messageLinear;
      LinearLayout messageLinear = rootView.findViewById(id);
      if (messageLinear == null) {
        break missingId;
      }

      id = R.id.qqk_sign_webview;
      QkkWebView qqkSignWebview = rootView.findViewById(id);
      if (qqkSignWebview == null) {
        break missingId;
      }

      id = R.id.question_linear;
      LinearLayout questionLinear = rootView.findViewById(id);
      if (questionLinear == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.step_action_tv;
      TextView stepActionTv = rootView.findViewById(id);
      if (stepActionTv == null) {
        break missingId;
      }

      id = R.id.step_status_linear;
      LinearLayout stepStatusLinear = rootView.findViewById(id);
      if (stepStatusLinear == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      CustomSwipeRefreshView swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement_click;
      TextView tvAgreementClick = rootView.findViewById(id);
      if (tvAgreementClick == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast requires the layout root to
      // be a RelativeLayout; any other root type throws ClassCastException here rather than the
      // missing-view error.
      return new HomeFragmentSsbBinding((RelativeLayout) rootView, banner, bannerImg, companyRecycler,
          customersLinear, cvEmpty, image1, image2, image3, image4, itemName, linearAgreement,
          llComplete, messageLinear, qqkSignWebview, questionLinear, recyclerView, stepActionTv,
          stepStatusLinear, swipeLayout, tvAgreement, tvAgreementClick);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked exception, callers of bind and inflate are not forced to catch
    // it. It signals that the layout lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
