/*
 * Binds a list item whose SCardView root contains two TextViews, one for a task name and one for
 * its status. inflate loads the layout and delegates to bind. bind resolves tvName and then
 * tvStatus under the root and constructs the binding only when both exist.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meetsl.scardview.SCardView;
import com.ixrivex.oa.R;

public final class ItemTaskListBinding implements ViewBinding {
  @NonNull
  private final SCardView root;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskStatus;

  private ItemTaskListBinding(@NonNull SCardView root, @NonNull TextView taskName,
      @NonNull TextView taskStatus) {
    this.root = root;
    this.taskName = taskName;
    this.taskStatus = taskStatus;
  }

  @Override
  @NonNull
  public SCardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below attaches only when asked,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // Ids and fields differ: tvName fills taskName and tvStatus fills taskStatus.
      id = R.id.tvName;
      TextView taskName = rootView.findViewById(id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView taskStatus = rootView.findViewById(id);
      if (taskStatus == null) {
        break missingId;
      }

      // The root is cast to SCardView, so the layout's top element must be that type.
      return new ItemTaskListBinding((SCardView) rootView, taskName, taskStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
