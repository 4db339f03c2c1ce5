/*
 * Fills the five view fields of one CashoutAdapter row holder from the row view and sets them back
 * to null on unbind. Unlike the activity binding, it has no superclass bindings to chain to.
 */
package com.cylarix.cylarix.view1.rewards;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class CashoutAdapter$CashoutAdapterViewHolder_ViewBinding implements Unbinder {
  private CashoutAdapter.CashoutAdapterViewHolder target;

  public CashoutAdapter$CashoutAdapterViewHolder_ViewBinding(
      CashoutAdapter.CashoutAdapterViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row layout with the matching widget type, or the lookup fails when
    // the holder is created.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layoutLinear, "field 'linearLayout'", LinearLayout.class);
    target.chkBox = Utils.findRequiredViewAsType(source, R.id.chkBox, "field 'chkBox'", CheckBox.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txtPoints, "field 'txtPoints'", TextView.class);
    target.txtLevel = Utils.findRequiredViewAsType(source, R.id.txtLevel, "field 'txtLevel'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    CashoutAdapter.CashoutAdapterViewHolder target = this.target;
    // Unbinding the same holder twice throws, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.chkBox = null;
    target.txtPoints = null;
    target.txtLevel = null;
    target.txtDescription = null;
  }
}
