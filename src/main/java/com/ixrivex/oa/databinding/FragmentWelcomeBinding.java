/*
 * Binds the fragment_welcome layout, a LinearLayout root holding one text view and one image view,
 * to two public final fields. Either inflate overload creates the tree and calls bind. bind looks
 * up both IDs and returns the binding when both exist; otherwise it throws a NullPointerException
 * naming the missing one.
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

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView frwelcomeBut;

  @NonNull
  public final ImageView frwelcomeImg;

  private FragmentWelcomeBinding(@NonNull LinearLayout rootView, @NonNull TextView frwelcomeBut,
      @NonNull ImageView frwelcomeImg) {
    this.rootView = rootView;
    this.frwelcomeBut = frwelcomeBut;
    this.frwelcomeImg = frwelcomeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so bind always receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.frwelcome_but;
      TextView frwelcomeBut = rootView.findViewById(id);
      if (frwelcomeBut == null) {
        break missingId;
      }

      // Reached only after frwelcome_but was found, so a message naming frwelcome_img means the
      // text view was present.
      id = R.id.frwelcome_img;
      ImageView frwelcomeImg = rootView.findViewById(id);
      if (frwelcomeImg == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((LinearLayout) rootView, frwelcomeBut, frwelcomeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
