/*
 * Binds the activity_wage_detail layout to a holder of fifteen views under a RelativeLayout root.
 * These are nine Item2TextView rows, a LevelsView, four TextViews and a RelativeLayout container.
 * Both inflate overloads inflate the layout and pass its root to bind, which resolves the ids one
 * at a time in the same order the constructor takes them. The holder is built only when all
 * fifteen lookups succeed. Otherwise the first id found missing is named in a
 * NullPointerException, and the later ids are never searched.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.Item2TextView;
import com.ixrivex.oa.widgets.LevelsView;

public final class ActivityWageDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Item2TextView companyCostItem;

  @NonNull
  public final Item2TextView payTaxItem;

  @NonNull
  public final Item2TextView providentCompanyItem;

  /**
   * Found under R.id.itvProvidentOneself, an id that does not follow the field name.
   */
  @NonNull
  public final Item2TextView providentSelfItem;

  @NonNull
  public final Item2TextView quickDeductionItem;

  @NonNull
  public final Item2TextView securityCompanyItem;

  /**
   * Found under R.id.itvSecurityOneself, an id that does not follow the field name.
   */
  @NonNull
  public final Item2TextView securitySelfItem;

  @NonNull
  public final Item2TextView taxRateItem;

  @NonNull
  public final Item2TextView taxableIncomeItem;

  /**
   * Found under R.id.lvView and cast to the project's LevelsView widget.
   */
  @NonNull
  public final LevelsView levelsView;

  /**
   * Found under R.id.moneyPretaxIncome rather than a tv-prefixed id like the other TextViews.
   */
  @NonNull
  public final TextView pretaxIncomeText;

  @NonNull
  public final TextView markText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView monthTitleText;

  /**
   * The RelativeLayout found under R.id.user_detail, a container inside the root and not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout userDetailLayout;

  /**
   * Nine parameters share the Item2TextView type and four share TextView. An argument swapped with
   * a neighbour therefore compiles and silently binds the wrong row. bind passes them in
   * declaration order, and both must change together.
   */
  private ActivityWageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Item2TextView companyCostItem, @NonNull Item2TextView payTaxItem,
      @NonNull Item2TextView providentCompanyItem, @NonNull Item2TextView providentSelfItem,
      @NonNull Item2TextView quickDeductionItem, @NonNull Item2TextView securityCompanyItem,
      @NonNull Item2TextView securitySelfItem, @NonNull Item2TextView taxRateItem,
      @NonNull Item2TextView taxableIncomeItem, @NonNull LevelsView levelsView,
      @NonNull TextView pretaxIncomeText, @NonNull TextView markText, @NonNull TextView moneyText,
      @NonNull TextView monthTitleText, @NonNull RelativeLayout userDetailLayout) {
    this.rootView = rootView;
    this.companyCostItem = companyCostItem;
    this.payTaxItem = payTaxItem;
    this.providentCompanyItem = providentCompanyItem;
    this.providentSelfItem = providentSelfItem;
    this.quickDeductionItem = quickDeductionItem;
    this.securityCompanyItem = securityCompanyItem;
    this.securitySelfItem = securitySelfItem;
    this.taxRateItem = taxRateItem;
    this.taxableIncomeItem = taxableIncomeItem;
    this.levelsView = levelsView;
    this.pretaxIncomeText = pretaxIncomeText;
    this.markText = markText;
    this.moneyText = moneyText;
    this.monthTitleText = monthTitleText;
    this.userDetailLayout = userDetailLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so the returned root, not the parent, is what bind
    // searches.
    View root = inflater.inflate(R.layout.activity_wage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWageDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order. For example, if itvTaxRate were absent,
      // the seven lookups before it would succeed and the break would skip the seven after it. The
      // exception would then name itvTaxRate.
      id = R.id.itvCompanyCost;
      Item2TextView companyCostItem = (Item2TextView) rootView.findViewById(id);
      if (companyCostItem == null) {
        break missingId;
      }

      id = R.id.itvPayTax;
      Item2TextView payTaxItem = (Item2TextView) rootView.findViewById(id);
      if (payTaxItem == null) {
        break missingId;
      }

      id = R.id.itvProvidentCompany;
      Item2TextView providentCompanyItem = (Item2TextView) rootView.findViewById(id);
      if (providentCompanyItem == null) {
        break missingId;
      }

      id = R.id.itvProvidentOneself;
      Item2TextView providentSelfItem = (Item2TextView) rootView.findViewById(id);
      if (providentSelfItem == null) {
        break missingId;
      }

      id = R.id.itvQuickDeduction;
      Item2TextView quickDeductionItem = (Item2TextView) rootView.findViewById(id);
      if (quickDeductionItem == null) {
        break missingId;
      }

      id = R.id.itvSecurityCompany;
      Item2TextView securityCompanyItem = (Item2TextView) rootView.findViewById(id);
      if (securityCompanyItem == null) {
        break missingId;
      }

      id = R.id.itvSecurityOneself;
      Item2TextView securitySelfItem = (Item2TextView) rootView.findViewById(id);
      if (securitySelfItem == null) {
        break missingId;
      }

      id = R.id.itvTaxRate;
      Item2TextView taxRateItem = (Item2TextView) rootView.findViewById(id);
      if (taxRateItem == null) {
        break missingId;
      }

      id = R.id.itvTaxableIncome;
      Item2TextView taxableIncomeItem = (Item2TextView) rootView.findViewById(id);
      if (taxableIncomeItem == null) {
        break missingId;
      }

      id = R.id.lvView;
      // A wrong view type under R.id.lvView throws ClassCastException. A null result passes the
      // cast and is caught by the check below.
      LevelsView levelsView = (LevelsView) rootView.findViewById(id);
      if (levelsView == null) {
        break missingId;
      }

      id = R.id.moneyPretaxIncome;
      TextView pretaxIncomeText = (TextView) rootView.findViewById(id);
      if (pretaxIncomeText == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView markText = (TextView) rootView.findViewById(id);
      if (markText == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView moneyText = (TextView) rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      TextView monthTitleText = (TextView) rootView.findViewById(id);
      if (monthTitleText == null) {
        break missingId;
      }

      id = R.id.user_detail;
      RelativeLayout userDetailLayout = (RelativeLayout) rootView.findViewById(id);
      if (userDetailLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all fifteen children have been found.
      return new ActivityWageDetailBinding((RelativeLayout) rootView, companyCostItem, payTaxItem,
          providentCompanyItem, providentSelfItem, quickDeductionItem, securityCompanyItem,
          securitySelfItem, taxRateItem, taxableIncomeItem, levelsView, pretaxIncomeText, markText,
          moneyText, monthTitleText, userDetailLayout);
    }
    // id still holds the failed lookup's constant, so the message names that view and no other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
