/*
 * Binds a layout whose only exposed view is its LinearLayout root, available both through getRoot
 * and as keyboardLayout. Unlike the other bindings here, there is no child lookup. bind checks the
 * argument for null, casts it, and uses that same object for both fields.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class LayoutCostomerKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout keyboardLayout;

  private LayoutCostomerKeyboardBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout keyboardLayout) {
    this.root = root;
    this.keyboardLayout = keyboardLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCostomerKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCostomerKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_costomer_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCostomerKeyboardBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast silently, because casting null never throws,
    // and the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // keyboardLayout is the root itself, so any change made through one is seen through the other.
    LinearLayout keyboardLayout = (LinearLayout) rootView;

    return new LayoutCostomerKeyboardBinding((LinearLayout) rootView, keyboardLayout);
  }
}
