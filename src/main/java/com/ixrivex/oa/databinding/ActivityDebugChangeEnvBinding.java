/*
 * Inflates activity_debug_change_env, or binds a view tree that already exists, and gives typed
 * access to its LinearLayout root, one EditText and three Buttons. bind looks up each child
 * beneath the root and builds the instance only when all four exist. Otherwise it throws a
 * NullPointerException that carries the absent view's resource name.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityDebugChangeEnvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText apiServerPort;

  @NonNull
  public final Button goButton;

  @NonNull
  public final Button releaseButton;

  @NonNull
  public final Button testButton;

  /**
   * Private; the only caller is bind, after all four lookups have returned non-null.
   */
  private ActivityDebugChangeEnvBinding(@NonNull LinearLayout rootView,
      @NonNull EditText apiServerPort, @NonNull Button goButton, @NonNull Button releaseButton,
      @NonNull Button testButton) {
    this.rootView = rootView;
    this.apiServerPort = apiServerPort;
    this.goButton = goButton;
    this.releaseButton = releaseButton;
    this.testButton = testButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugChangeEnvBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view is created detached, and its root layout_*
    // attributes are dropped because the inflater has no container to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugChangeEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_change_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugChangeEnvBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.api_server_port;
      // findViewById searches rootView itself and all its descendants, so each child may sit at
      // any depth in the layout.
      EditText apiServerPort = rootView.findViewById(id);
      if (apiServerPort == null) {
        break missingId;
      }

      id = R.id.gobtn;
      Button goButton = rootView.findViewById(id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.releasebtn;
      Button releaseButton = rootView.findViewById(id);
      if (releaseButton == null) {
        break missingId;
      }

      id = R.id.testbtn;
      Button testButton = rootView.findViewById(id);
      if (testButton == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means bind accepts only a view tree whose root is a
      // LinearLayout; any other type fails with ClassCastException.
      return new ActivityDebugChangeEnvBinding((LinearLayout) rootView, apiServerPort, goButton,
          releaseButton, testButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
