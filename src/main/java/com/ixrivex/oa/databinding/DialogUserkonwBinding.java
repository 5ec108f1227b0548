/*
 * Binds the dialog_userkonw layout: left and right button text views, content and title text
 * views, and the LinearLayout root. Both inflate overloads produce a view tree and hand it to
 * bind. bind looks the children up in order btnLeft, btnRight, tvContent, tvTitle and builds a
 * holder whose fields are final. A failed lookup ends the chain and throws with that child's
 * resource name, so no partly filled binding is ever returned.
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

public final class DialogUserkonwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  /**
   * Refers to the root LinearLayout itself, so it always equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private DialogUserkonwBinding(@NonNull LinearLayout rootView, @NonNull TextView leftButton,
      @NonNull TextView rightButton, @NonNull LinearLayout layout, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.layout = layout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserkonwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserkonwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, then added to parent only when attachToParent is true;
    // calling with true and a null parent is not supported.
    View root = inflater.inflate(R.layout.dialog_userkonw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserkonwBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnLeft;
      TextView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than by ID, so it needs no null check; a root of
      // another type throws ClassCastException here, after both buttons have been checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tvContent;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogUserkonwBinding((LinearLayout) rootView, leftButton, rightButton, layout,
          contentText, titleText);
    }
    // The message names the first absent child in lookup order; if tvContent and tvTitle were both
    // missing, tvContent is reported and tvTitle is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
