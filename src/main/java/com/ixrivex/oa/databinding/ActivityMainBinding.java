/*
 * Binds the activity_main layout, whose root is a RelativeLayout, to six child views: four
 * RadioButtons, a RadioGroup and a FrameLayout. inflate loads the layout and hands the root to
 * bind. bind looks up each child by ID and returns a fully populated instance, or throws a
 * NullPointerException naming the first ID it cannot find. The private constructor means no
 * instance can hold a null view.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Unlike the login and identity bindings, this root is a RelativeLayout; bind casts to that
   * type, so the layout's root element must match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton contract;

  /**
   * mainContent is typed only as FrameLayout, and this class puts nothing into it; it just exposes
   * the reference.
   */
  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbTask;

  @NonNull
  public final RadioGroup rgTabbar;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton contract,
      @NonNull FrameLayout mainContent, @NonNull RadioButton rbHome, @NonNull RadioButton rbMine,
      @NonNull RadioButton rbTask, @NonNull RadioGroup rgTabbar) {
    this.rootView = rootView;
    this.contract = contract;
    this.mainContent = mainContent;
    this.rbHome = rbHome;
    this.rbMine = rbMine;
    this.rbTask = rbTask;
    this.rgTabbar = rgTabbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching LayoutParams without
    // attaching it, so the addView below controls attachment and bind always gets the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.contract;
      RadioButton contract = rootView.findViewById(id);
      if (contract == null) {
        break missingId;
      }

      id = R.id.mainContent;
      FrameLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rbHome;
      RadioButton rbHome = rootView.findViewById(id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rbMine;
      RadioButton rbMine = rootView.findViewById(id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rbTask;
      RadioButton rbTask = rootView.findViewById(id);
      if (rbTask == null) {
        break missingId;
      }

      id = R.id.rgTabbar;
      RadioGroup rgTabbar = rootView.findViewById(id);
      if (rgTabbar == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six lookups succeed, so a wrong root type
      // throws ClassCastException rather than the missing-view message.
      return new ActivityMainBinding((RelativeLayout) rootView, contract, mainContent, rbHome,
          rbMine, rbTask, rgTabbar);
    }
    // id names the lookup that failed; for example, if rbHome is absent, the search stops there,
    // and neither rbMine nor the later IDs are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
