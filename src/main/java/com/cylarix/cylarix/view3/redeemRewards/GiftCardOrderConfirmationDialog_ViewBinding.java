/*
 * Links GiftCardOrderConfirmationDialog's view fields to the views of its layout and later
 * releases them. The constructor looks up each view by id in the given source view and stores it,
 * cast to its type, in the matching dialog field. unbind sets every field to null and drops the
 * target so the bindings cannot be cleared twice. ButterKnife.bind on the dialog's decor view is
 * what creates this object.
 */
package com.cylarix.cylarix.view3.redeemRewards;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class GiftCardOrderConfirmationDialog_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, where null marks the bindings as already
   * cleared.
   */
  private GiftCardOrderConfirmationDialog target;

  @UiThread
  public GiftCardOrderConfirmationDialog_ViewBinding(GiftCardOrderConfirmationDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted field name is used in that error.
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.imgCard, "field 'imgCard'", ImageView.class);
    target.txtAvailableCurrency = Utils.findRequiredViewAsType(source, R.id.txtAvailableCurrency, "field 'txtAvailableCurrency'", TextView.class);
    target.txtMaxSpend = Utils.findRequiredViewAsType(source, R.id.txtMaxSpend, "field 'txtMaxSpend'", TextView.class);
    target.webDisclaimer = Utils.findRequiredViewAsType(source, R.id.webDisclaimer, "field 'webDisclaimer'", WebView.class);
    target.txtCurrencyName = Utils.findRequiredViewAsType(source, R.id.txtCurrencyName, "field 'txtCurrencyName'", TextView.class);
    target.txtCongratulations = Utils.findRequiredViewAsType(source, R.id.txtCongratulations, "field 'txtCongratulations'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txtPoints, "field 'txtPoints'", TextView.class);
    target.txtQuantityTop = Utils.findRequiredViewAsType(source, R.id.txtQuantityTop, "field 'txtQuantityTop'", TextView.class);
    target.txtQuantityBottom = Utils.findRequiredViewAsType(source, R.id.txtQuantityBottom, "field 'txtQuantityBottom'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardOrderConfirmationDialog target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding stops pointing at the
    // dialog.
    this.target = null;

    // Setting every field to null means the dialog stops holding on to its views once unbound.
    target.imgCard = null;
    target.txtAvailableCurrency = null;
    target.txtMaxSpend = null;
    target.webDisclaimer = null;
    target.txtCurrencyName = null;
    target.txtCongratulations = null;
    target.txtDescription = null;
    target.txtPoints = null;
    target.txtQuantityTop = null;
    target.txtQuantityBottom = null;
    target.btnOk = null;
  }
}
