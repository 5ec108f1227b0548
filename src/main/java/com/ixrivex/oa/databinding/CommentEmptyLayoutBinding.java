/*
 * Binds the comment_empty_layout layout, a LinearLayout root with two text views, into a holder of
 * typed fields. inflate builds the tree and bind resolves the two children by id, returning the
 * holder or throwing with the first missing id.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class CommentEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvMainDesc;

  @NonNull
  public final TextView tvEmptyDesc;

  /**
   * rootView and rootLayout receive the same view from bind.
   */
  private CommentEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvMainDesc, @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvMainDesc = tvMainDesc;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent but attaching is left to the next step; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.comment_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentEmptyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The field tvMainDesc is looked up under mainDesc, not under a tv-prefixed id.
      id = R.id.mainDesc;
      TextView tvMainDesc = (TextView) rootView.findViewById(id);
      if (tvMainDesc == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = (TextView) rootView.findViewById(id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      return new CommentEmptyLayoutBinding((LinearLayout) rootView, rootLayout, tvMainDesc,
          tvEmptyDesc);
    }
    // Example: a tree with mainDesc but no tvEmptyDesc leaves id at R.id.tvEmptyDesc, so the
    // message ends with package:id/tvEmptyDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
