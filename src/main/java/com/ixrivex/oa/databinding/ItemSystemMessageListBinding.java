/*
 * Binds a row with a LinearLayout root holding an ImageView and three TextViews for detail, user
 * and time. The one-argument inflate forwards to the three-argument form with a null parent and no
 * attaching. That form inflates, optionally adds the root to the parent, and passes it to bind.
 * bind fetches the children by id in a fixed order and either returns a binding with all four
 * present or throws, naming the first absent id.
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

public final class ItemSystemMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView messageDetail;

  @NonNull
  public final TextView messageUser;

  @NonNull
  public final TextView time;

  private ItemSystemMessageListBinding(@NonNull LinearLayout root, @NonNull ImageView image,
      @NonNull TextView messageDetail, @NonNull TextView messageUser, @NonNull TextView time) {
    this.root = root;
    this.image = image;
    this.messageDetail = messageDetail;
    this.messageUser = messageUser;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSystemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the layout_ attributes on the root element
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message_detail_tv;
      TextView messageDetail = rootView.findViewById(id);
      if (messageDetail == null) {
        break missingId;
      }

      id = R.id.message_user_tv;
      TextView messageUser = rootView.findViewById(id);
      if (messageUser == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemSystemMessageListBinding((LinearLayout) rootView, image, messageDetail,
          messageUser, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
