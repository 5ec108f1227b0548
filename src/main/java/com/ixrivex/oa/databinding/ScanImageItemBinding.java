/*
 * Binds a layout whose root is a RelativeLayout holding a single PhotoDraweeView at scan_image.
 * With only one child, bind makes a single lookup: it either returns a binding wrapping that view
 * or throws a NullPointerException naming scan_image.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.widget.photodraweeview.PhotoDraweeView;
import com.ixrivex.oa.R;

public final class ScanImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final PhotoDraweeView scanImage;

  private ScanImageItemBinding(@NonNull RelativeLayout root, @NonNull PhotoDraweeView scanImage) {
    this.root = root;
    this.scanImage = scanImage;
  }

  /**
   * The narrower return type lets callers use the root as a RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens on the next
    // lines, so the view passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.scan_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scan_image;
      PhotoDraweeView scanImage = rootView.findViewById(id);
      if (scanImage == null) {
        break missingId;
      }

      return new ScanImageItemBinding((RelativeLayout) rootView, scanImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
