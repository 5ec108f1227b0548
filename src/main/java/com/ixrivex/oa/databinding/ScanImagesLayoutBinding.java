/*
 * Binds a RelativeLayout-rooted layout with cancel and confirm TextViews, three ImageViews, a
 * banner RelativeLayout, a CheckBox, an indicator TextView and a MyViewPager. bind looks up the
 * nine id-bearing children in declaration order and stops at the first absent one with a
 * NullPointerException that names it. The tenth reference, rootLayout, is not looked up at all: it
 * is the root view itself, so root and rootLayout always refer to the same object.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.view.pagerview.MyViewPager;
import com.ixrivex.oa.R;

public final class ScanImagesLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgScanAll;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final CheckBox originImgBtn;

  /**
   * Same object as root; it has no id check of its own, so it can never be the view named in a
   * missing-id error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView viewFlowIndic;

  @NonNull
  public final MyViewPager viewPager;

  private ScanImagesLayoutBinding(@NonNull RelativeLayout root, @NonNull TextView cancel,
      @NonNull ImageView imageDownload, @NonNull ImageView imgDelete, @NonNull ImageView imgScanAll,
      @NonNull RelativeLayout layoutBanner, @NonNull CheckBox originImgBtn,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvConfirm,
      @NonNull TextView viewFlowIndic, @NonNull MyViewPager viewPager) {
    this.root = root;
    this.cancel = cancel;
    this.imageDownload = imageDownload;
    this.imgDelete = imgDelete;
    this.imgScanAll = imgScanAll;
    this.layoutBanner = layoutBanner;
    this.originImgBtn = originImgBtn;
    this.rootLayout = rootLayout;
    this.tvConfirm = tvConfirm;
    this.viewFlowIndic = viewFlowIndic;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanImagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanImagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_images_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanImagesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The resource id here is imagedownload while the field is imageDownload; lookups go by the
      // id, so the field name has no effect on binding.
      id = R.id.imagedownload;
      ImageView imageDownload = rootView.findViewById(id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgScanAll;
      ImageView imgScanAll = rootView.findViewById(id);
      if (imgScanAll == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      RelativeLayout layoutBanner = rootView.findViewById(id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.origin_img_btn;
      CheckBox originImgBtn = rootView.findViewById(id);
      if (originImgBtn == null) {
        break missingId;
      }

      // This cast runs before tvConfirm, viewflowindic and viewpager are checked. A root that is
      // not a RelativeLayout therefore throws ClassCastException even if one of those later views
      // is also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.viewflowindic;
      TextView viewFlowIndic = rootView.findViewById(id);
      if (viewFlowIndic == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // root and rootLayout receive the same cast view, so either field reaches the layout root.
      return new ScanImagesLayoutBinding((RelativeLayout) rootView, cancel, imageDownload,
          imgDelete, imgScanAll, layoutBanner, originImgBtn, rootLayout, tvConfirm, viewFlowIndic,
          viewPager);
    }
    // id still holds the id of the lookup that failed, since the rootLayout step assigns no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
