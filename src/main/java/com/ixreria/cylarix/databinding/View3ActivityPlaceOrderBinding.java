/*
 * Inflates the view3_activity_place_order layout, or wraps a root already inflated from it, and
 * holds typed references to its root LinearLayout and eighteen descendant views. Among those views
 * are two Buttons, an EditText, a ComposeView and a NestedScrollView. Both inflate overloads end
 * in bind, the one place that looks children up by ID and calls the private constructor, so an
 * instance exists only once every listed child was found. A missing child aborts with a
 * NullPointerException naming the first absent resource, and a root that is not a LinearLayout
 * fails the cast in bind.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityPlaceOrderBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its LinearLayout type comes from the cast in bind,
   * not from a separate check.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final ComposeView composeSettingsToolbar;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final LinearLayout layoutOrderSummary;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final LinearLayout linearLayoutOption;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtAvailableCurrency;

  @NonNull
  public final TextView txtCurrencyName;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtMaxSpend;

  /**
   * Typed as EditText, unlike the other txt fields, so the view at R.id.txtOption must be an
   * EditText or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText txtOption;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final TextView txtSummaryAvailableBalance;

  @NonNull
  public final TextView txtSummaryOrderTotal;

  @NonNull
  public final TextView txtSummaryRemainingBalance;

  /**
   * Private so that only bind creates instances, after every argument has been checked non-null;
   * it stores the references without touching the views.
   */
  private View3ActivityPlaceOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRedeem, @NonNull ComposeView composeSettingsToolbar,
      @NonNull ImageView imgCard, @NonNull LinearLayout layoutOrderSummary,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout linearLayoutMain,
      @NonNull LinearLayout linearLayoutOption, @NonNull NestedScrollView scrollView,
      @NonNull TextView txtAvailableCurrency, @NonNull TextView txtCurrencyName,
      @NonNull TextView txtDescription, @NonNull TextView txtMaxSpend, @NonNull EditText txtOption,
      @NonNull TextView txtPoints, @NonNull TextView txtSummaryAvailableBalance,
      @NonNull TextView txtSummaryOrderTotal, @NonNull TextView txtSummaryRemainingBalance) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRedeem = btnRedeem;
    this.composeSettingsToolbar = composeSettingsToolbar;
    this.imgCard = imgCard;
    this.layoutOrderSummary = layoutOrderSummary;
    this.layoutTop = layoutTop;
    this.linearLayoutMain = linearLayoutMain;
    this.linearLayoutOption = linearLayoutOption;
    this.scrollView = scrollView;
    this.txtAvailableCurrency = txtAvailableCurrency;
    this.txtCurrencyName = txtCurrencyName;
    this.txtDescription = txtDescription;
    this.txtMaxSpend = txtMaxSpend;
    this.txtOption = txtOption;
    this.txtPoints = txtPoints;
    this.txtSummaryAvailableBalance = txtSummaryAvailableBalance;
    this.txtSummaryOrderTotal = txtSummaryOrderTotal;
    this.txtSummaryRemainingBalance = txtSummaryRemainingBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the parent only supplies layout params; attaching is done
    // separately below, and with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view3_activity_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so if bind throws, the inflated root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static View3ActivityPlaceOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Each lookup first stores its ID in id, so a break out of this labeled block leaves id
    // holding exactly the ID that failed; the block ends in a return, so the code after it runs
    // only on a break.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.composeSettingsToolbar;
      ComposeView composeSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.layoutOrderSummary;
      LinearLayout layoutOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderSummary == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      LinearLayout linearLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.linearLayoutOption;
      LinearLayout linearLayoutOption = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOption == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtAvailableCurrency;
      TextView txtAvailableCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableCurrency == null) {
        break missingId;
      }

      id = R.id.txtCurrencyName;
      TextView txtCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrencyName == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtMaxSpend;
      TextView txtMaxSpend = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxSpend == null) {
        break missingId;
      }

      id = R.id.txtOption;
      EditText txtOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOption == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.txtSummaryAvailableBalance;
      TextView txtSummaryAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtSummaryAvailableBalance == null) {
        break missingId;
      }

      id = R.id.txtSummaryOrderTotal;
      TextView txtSummaryOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSummaryOrderTotal == null) {
        break missingId;
      }

      id = R.id.txtSummaryRemainingBalance;
      TextView txtSummaryRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtSummaryRemainingBalance == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to LinearLayout is the first point
      // where the root's own type is checked.
      return new View3ActivityPlaceOrderBinding((LinearLayout) rootView, btnCancel, btnRedeem,
          composeSettingsToolbar, imgCard, layoutOrderSummary, layoutTop, linearLayoutMain,
          linearLayoutOption, scrollView, txtAvailableCurrency, txtCurrencyName, txtDescription,
          txtMaxSpend, txtOption, txtPoints, txtSummaryAvailableBalance, txtSummaryOrderTotal,
          txtSummaryRemainingBalance);
    }
    // Example: if txtMaxSpend is absent but every earlier child exists, id equals R.id.txtMaxSpend
    // here and getResourceName gives its package:type/entry name; txtOption and the children after
    // it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception carries only that first missing name, so correcting one mismatch can
    // reveal the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
