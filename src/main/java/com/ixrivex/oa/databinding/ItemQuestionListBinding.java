/*
 * Binds the item_question_list layout, a LinearLayout root with one question_title TextView.
 * inflate creates the layout and forwards to bind, which finds the title by id and wraps it with
 * the root. A layout without that child throws a NullPointerException that names the id.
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

public final class ItemQuestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionTitleText;

  private ItemQuestionListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questionTitleText) {
    this.rootView = rootView;
    this.questionTitleText = questionTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the parent, if given, only supplies layout
    // params, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.item_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionListBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.question_title;
      TextView questionTitleText = rootView.findViewById(id);
      if (questionTitleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the title has been
      // found.
      return new ItemQuestionListBinding((LinearLayout) rootView, questionTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
