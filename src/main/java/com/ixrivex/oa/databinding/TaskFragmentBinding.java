/*
 * Turns the task_fragment layout into one object with typed fields for a LinearLayout root and
 * twelve child views, among them a CustomSwipeRefreshView and two RelativeLayout groups. inflate
 * builds the tree and always passes its root to bind. bind does the lookups and is also usable on
 * a tree that was inflated some other way. An instance exists only once all twelve views are
 * found, so callers never need to null-check a field.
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
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public final class TaskFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recordMsg;

  @NonNull
  public final CustomSwipeRefreshView swipeLayout;

  @NonNull
  public final TextView systemDetailTv;

  @NonNull
  public final TextView systemInfoTv;

  @NonNull
  public final ImageView systemMsg;

  @NonNull
  public final RelativeLayout systemRl;

  @NonNull
  public final TextView systemTimeTv;

  @NonNull
  public final TextView transDetailTv;

  @NonNull
  public final TextView transInfoTv;

  @NonNull
  public final RelativeLayout transRl;

  @NonNull
  public final TextView transTimeTv;

  @NonNull
  public final TextView tvTask;

  private TaskFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView recordMsg,
      @NonNull CustomSwipeRefreshView swipeLayout, @NonNull TextView systemDetailTv,
      @NonNull TextView systemInfoTv, @NonNull ImageView systemMsg, @NonNull RelativeLayout systemRl,
      @NonNull TextView systemTimeTv, @NonNull TextView transDetailTv, @NonNull TextView transInfoTv,
      @NonNull RelativeLayout transRl, @NonNull TextView transTimeTv, @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.recordMsg = recordMsg;
    this.swipeLayout = swipeLayout;
    this.systemDetailTv = systemDetailTv;
    this.systemInfoTv = systemInfoTv;
    this.systemMsg = systemMsg;
    this.systemRl = systemRl;
    this.systemTimeTv = systemTimeTv;
    this.transDetailTv = transDetailTv;
    this.transInfoTv = transInfoTv;
    this.transRl = transRl;
    this.transTimeTv = transTimeTv;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, leaving it to the caller to place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies LayoutParams, and attaching happens in
    // the next step only when asked. If attachToParent is true with a null parent, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.task_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // constructor. Each lookup writes id first, so the thrown message names the first view that is
    // missing, checked in this order.
    missingId: {
      id = R.id.record_msg;
      ImageView recordMsg = rootView.findViewById(id);
      if (recordMsg == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // findViewById infers its return type from this variable. A view with this ID that is not a
      // CustomSwipeRefreshView throws ClassCastException here instead of taking the missing-ID
      // path, and the same holds for every other typed lookup.
      CustomSwipeRefreshView swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.system_detail_tv;
      TextView systemDetailTv = rootView.findViewById(id);
      if (systemDetailTv == null) {
        break missingId;
      }

      id = R.id.system_info_tv;
      TextView systemInfoTv = rootView.findViewById(id);
      if (systemInfoTv == null) {
        break missingId;
      }

      id = R.id.system_msg;
      ImageView systemMsg = rootView.findViewById(id);
      if (systemMsg == null) {
        break missingId;
      }

      id = R.id.system_rl;
      RelativeLayout systemRl = rootView.findViewById(id);
      if (systemRl == null) {
        break missingId;
      }

      id = R.id.system_time_tv;
      TextView systemTimeTv = rootView.findViewById(id);
      if (systemTimeTv == null) {
        break missingId;
      }

      id = R.id.trans_detail_tv;
      TextView transDetailTv = rootView.findViewById(id);
      if (transDetailTv == null) {
        break missingId;
      }

      id = R.id.trans_info_tv;
      TextView transInfoTv = rootView.findViewById(id);
      if (transInfoTv == null) {
        break missingId;
      }

      id = R.id.trans_rl;
      RelativeLayout transRl = rootView.findViewById(id);
      if (transRl == null) {
        break missingId;
      }

      id = R.id.trans_time_tv;
      TextView transTimeTv = rootView.findViewById(id);
      if (transTimeTv == null) {
        break missingId;
      }

      // This ID is camelCase while most others here use underscores, so a search for the resource
      // must use this exact spelling.
      id = R.id.tvTask;
      TextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new TaskFragmentBinding((LinearLayout) rootView, recordMsg, swipeLayout, systemDetailTv,
          systemInfoTv, systemMsg, systemRl, systemTimeTv, transDetailTv, transInfoTv, transRl,
          transTimeTv, tvTask);
    }
    // getResourceName turns the numeric ID back into a readable name in the form package:id/entry,
    // so the exception text shows which view is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
