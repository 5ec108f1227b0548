/*
 * Binds an image, message and title that the widget_layout_empty_view layout inflates straight
 * into a caller's parent, rather than under a root of its own. inflate attaches to the given
 * parent and then binds that parent, so getRoot returns the caller's container and the lookups
 * search everything inside it.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class WidgetLayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private WidgetLayoutEmptyViewBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check that fails fast with the message "parent" if a caller ignores the NonNull
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null,
    // so there is no separate addView step.
    inflater.inflate(R.layout.widget_layout_empty_view, parent);
    // The parent, not the inflated content, is bound. If parent already held a view with the
    // image, message or title ID, findViewById may return that view instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static WidgetLayoutEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is stored as a plain View without a cast, so any
      // parent type is accepted.
      return new WidgetLayoutEmptyViewBinding(rootView, image, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
