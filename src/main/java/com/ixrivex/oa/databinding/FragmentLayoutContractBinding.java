/*
 * Binds the fragment_layout_contract layout: a start Button, four ImageViews for contr1 to contr4,
 * a task text view and the ConstraintLayout root. Both inflate overloads create the tree and pass
 * it to bind. bind resolves the six children once, in declaration order, and builds a holder whose
 * fields are final. A failed lookup throws with that child's resource name, so a returned binding
 * has every view non-null.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class FragmentLayoutContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as Button, so the view with ID btStart must be a Button or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btStart;

  @NonNull
  public final ImageView contr1ImgView;

  @NonNull
  public final ImageView contr2ImgView;

  @NonNull
  public final ImageView contr3ImgView;

  @NonNull
  public final ImageView contr4ImgView;

  @NonNull
  public final TextView tvTask;

  private FragmentLayoutContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btStart, @NonNull ImageView contr1ImgView, @NonNull ImageView contr2ImgView,
      @NonNull ImageView contr3ImgView, @NonNull ImageView contr4ImgView,
      @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.btStart = btStart;
    this.contr1ImgView = contr1ImgView;
    this.contr2ImgView = contr2ImgView;
    this.contr3ImgView = contr3ImgView;
    this.contr4ImgView = contr4ImgView;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the tree is added to parent
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_layout_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutContractBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btStart;
      Button btStart = rootView.findViewById(id);
      if (btStart == null) {
        break missingId;
      }

      // The four image views are checked in the order contr1, contr2, contr3, contr4; if contr2
      // and contr4 are both missing, only contr2 is reported.
      id = R.id.contr1_img_view;
      ImageView contr1ImgView = rootView.findViewById(id);
      if (contr1ImgView == null) {
        break missingId;
      }

      id = R.id.contr2_img_view;
      ImageView contr2ImgView = rootView.findViewById(id);
      if (contr2ImgView == null) {
        break missingId;
      }

      id = R.id.contr3_img_view;
      ImageView contr3ImgView = rootView.findViewById(id);
      if (contr3ImgView == null) {
        break missingId;
      }

      id = R.id.contr4_img_view;
      ImageView contr4ImgView = rootView.findViewById(id);
      if (contr4ImgView == null) {
        break missingId;
      }

      id = R.id.tvTask;
      TextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type could surface as ClassCastException.
      return new FragmentLayoutContractBinding((ConstraintLayout) rootView, btStart, contr1ImgView,
          contr2ImgView, contr3ImgView, contr4ImgView, tvTask);
    }
    // id still holds the ID of the lookup that returned null, since it is reassigned just before
    // each findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
