/*
 * Exposes typed references to the views of the view3_dialog_gift_card_order_confirmation layout:
 * an OK button, a card image, a top row, eight text views and a WebView. inflate creates the view
 * tree, and then bind resolves all twelve children by id in a fixed order. If every lookup
 * succeeds, bind returns a binding with all fields set; otherwise a NullPointerException names the
 * first id not found. The references are final, so a binding stays tied to the one tree it was
 * built from.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3DialogGiftCardOrderConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView txtAvailableCurrency;

  @NonNull
  public final TextView txtCongratulations;

  @NonNull
  public final TextView txtCurrencyName;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtMaxSpend;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final TextView txtQuantityBottom;

  @NonNull
  public final TextView txtQuantityTop;

  /**
   * A WebView rather than a TextView; it is bound like the other children and gets no special
   * setup in this class.
   */
  @NonNull
  public final WebView webDisclaimer;

  /**
   * Private, so the only way to get an instance is through bind after all twelve lookups have
   * passed.
   */
  private View3DialogGiftCardOrderConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView imgCard, @NonNull LinearLayout layoutTop,
      @NonNull TextView txtAvailableCurrency, @NonNull TextView txtCongratulations,
      @NonNull TextView txtCurrencyName, @NonNull TextView txtDescription,
      @NonNull TextView txtMaxSpend, @NonNull TextView txtPoints,
      @NonNull TextView txtQuantityBottom, @NonNull TextView txtQuantityTop,
      @NonNull WebView webDisclaimer) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgCard = imgCard;
    this.layoutTop = layoutTop;
    this.txtAvailableCurrency = txtAvailableCurrency;
    this.txtCongratulations = txtCongratulations;
    this.txtCurrencyName = txtCurrencyName;
    this.txtDescription = txtDescription;
    this.txtMaxSpend = txtMaxSpend;
    this.txtPoints = txtPoints;
    this.txtQuantityBottom = txtQuantityBottom;
    this.txtQuantityTop = txtQuantityTop;
    this.webDisclaimer = webDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogGiftCardOrderConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogGiftCardOrderConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach even when asked; attaching happens through addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view3_dialog_gift_card_order_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogGiftCardOrderConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // With twelve checks, order matters for diagnosis: if imgCard and webDisclaimer were both
    // absent, only imgCard would be reported because it is checked first.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      // The resource id is layout_top while the field is layoutTop, so an error here shows the
      // underscore name.
      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.txtAvailableCurrency;
      TextView txtAvailableCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableCurrency == null) {
        break missingId;
      }

      id = R.id.txtCongratulations;
      TextView txtCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (txtCongratulations == null) {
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

      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.txtQuantityBottom;
      TextView txtQuantityBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantityBottom == null) {
        break missingId;
      }

      id = R.id.txtQuantityTop;
      TextView txtQuantityTop = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantityTop == null) {
        break missingId;
      }

      // webDisclaimer is the last check; reaching the constructor below means all twelve views
      // were found.
      id = R.id.webDisclaimer;
      WebView webDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (webDisclaimer == null) {
        break missingId;
      }

      return new View3DialogGiftCardOrderConfirmationBinding((LinearLayout) rootView, btnOk,
          imgCard, layoutTop, txtAvailableCurrency, txtCongratulations, txtCurrencyName,
          txtDescription, txtMaxSpend, txtPoints, txtQuantityBottom, txtQuantityTop, webDisclaimer);
    }
    // The failed id is still in id; getResourceName turns it into a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
