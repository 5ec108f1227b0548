/*
 * Binds a layout whose LinearLayout root holds an ImageView named icon and three TextViews: go,
 * size and title. Inflating, with or without a parent, always ends in bind. bind checks the four
 * children in a fixed order and builds the binding only when all are present. Otherwise it throws
 * a NullPointerException carrying the resource name of the first missing id.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class LayoutBrowserOtherFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView go;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  private LayoutBrowserOtherFileBinding(@NonNull LinearLayout root, @NonNull TextView go,
      @NonNull ImageView icon, @NonNull TextView size, @NonNull TextView title) {
    this.root = root;
    this.go = go;
    this.icon = icon;
    this.size = size;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBrowserOtherFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrowserOtherFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens separately so bind
    // always works on the freshly inflated root.
    View root = inflater.inflate(R.layout.layout_browser_other_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrowserOtherFileBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.go;
      TextView go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // tv_size and tv_title fill the fields size and title. The order go, icon, tv_size, tv_title
      // decides which id is reported when more than one is missing.
      id = R.id.tv_size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All four children are non-null at this point, matching the @NonNull fields they are stored
      // in.
      return new LayoutBrowserOtherFileBinding((LinearLayout) rootView, go, icon, size, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
