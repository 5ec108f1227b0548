/*
 * Binds the file_webview layout: a FrameLayout found by R.id.mViewParent and a progress bar under
 * a RelativeLayout root. inflate creates the tree unattached, adds it to parent only on request,
 * and passes it to bind. bind resolves both children in order and returns the holder, or throws
 * naming the first ID not found.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class FileWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mViewParent;

  @NonNull
  public final ProgressBar progressBar1;

  private FileWebviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout mViewParent,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.mViewParent = mViewParent;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null for the addView below; otherwise parent
    // only supplies layout params for the root.
    View root = inflater.inflate(R.layout.file_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mViewParent;
      FrameLayout mViewParent = rootView.findViewById(id);
      if (mViewParent == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      // Reached only when mViewParent was found, so a missing progress bar is always the one named
      // in the exception.
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      return new FileWebviewBinding((RelativeLayout) rootView, mViewParent, progressBar1);
    }
    // id holds whichever of the two lookups returned null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
