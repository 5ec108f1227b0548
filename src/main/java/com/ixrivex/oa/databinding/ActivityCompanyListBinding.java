/*
 * Binds the activity_company_list layout: a RelativeLayout root with an add button, an empty-state
 * card, an add-company row, a RecyclerView and a CustomSwipeRefreshView. bind checks the five ids
 * in order and builds the instance only when all of them resolve. The first absent id is reported
 * by resource name through a NullPointerException.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public final class ActivityCompanyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final CardView cvEmpty;

  @NonNull
  public final RelativeLayout rlAddCompany;

  @NonNull
  public final RecyclerView rvCompany;

  /**
   * Comes from an external widget library; the view with id swipeLayoutCompany must be of this
   * type for the assignment in bind to succeed.
   */
  @NonNull
  public final CustomSwipeRefreshView swipeLayoutCompany;

  private ActivityCompanyListBinding(@NonNull RelativeLayout rootView, @NonNull Button btAdd,
      @NonNull CardView cvEmpty, @NonNull RelativeLayout rlAddCompany,
      @NonNull RecyclerView rvCompany, @NonNull CustomSwipeRefreshView swipeLayoutCompany) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.cvEmpty = cvEmpty;
    this.rlAddCompany = rlAddCompany;
    this.rvCompany = rvCompany;
    this.swipeLayoutCompany = swipeLayoutCompany;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, happens through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_company_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btAdd;
      Button btAdd = rootView.findViewById(id);
      if (btAdd == null) {
        break missingId;
      }

      // CardView comes from androidx.cardview, so the view at the cvEmpty id must be that class or
      // a subclass.
      id = R.id.cvEmpty;
      CardView cvEmpty = rootView.findViewById(id);
      if (cvEmpty == null) {
        break missingId;
      }

      id = R.id.rlAddCompany;
      RelativeLayout rlAddCompany = rootView.findViewById(id);
      if (rlAddCompany == null) {
        break missingId;
      }

      // Only the RecyclerView view is fetched; no adapter or layout manager is set here, so that
      // is left to whoever uses the binding.
      id = R.id.rvCompany;
      RecyclerView rvCompany = rootView.findViewById(id);
      if (rvCompany == null) {
        break missingId;
      }

      id = R.id.swipeLayoutCompany;
      CustomSwipeRefreshView swipeLayoutCompany = rootView.findViewById(id);
      if (swipeLayoutCompany == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the view given to bind must be a
      // RelativeLayout or the cast throws.
      return new ActivityCompanyListBinding((RelativeLayout) rootView, btAdd, cvEmpty,
          rlAddCompany, rvCompany, swipeLayoutCompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
