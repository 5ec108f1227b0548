/*
 * Binds the dialog_asign layout, a LinearLayout root with two buttons, a RecyclerView and two text
 * views, into typed fields. Both inflate overloads pass the tree to bind, which resolves btnLeft,
 * btnRight, recycler, tvName and tvTitle by id in that order and throws naming the first that
 * findViewById cannot find, so a returned holder has no null field.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class DialogAsignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * The list view; bind checks only that it exists, and no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private DialogAsignBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull RecyclerView recycler, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.recycler = recycler;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAsignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAsignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_asign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAsignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnLeft;
      Button btnLeft = (Button) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = (Button) rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Cast to RecyclerView, so the recycler view in dialog_asign must be that class or a
      // subclass.
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // Root cast happens only after recycler is found; before that a missing view wins over a
      // wrong root type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAsignBinding((LinearLayout) rootView, btnLeft, btnRight, recycler,
          rootLayout, tvName, tvTitle);
    }
    // Example: a tree with every view but tvName stops at that check, so the message names tvName
    // and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
