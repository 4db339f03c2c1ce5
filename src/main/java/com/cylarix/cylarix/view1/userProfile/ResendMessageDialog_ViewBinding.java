/*
 * Looks up the OK button of the message dialog by id and stores it on the dialog; unbind clears it
 * and throws if called a second time.
 */
package com.cylarix.cylarix.view1.userProfile;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class ResendMessageDialog_ViewBinding implements Unbinder {
  private ResendMessageDialog target;

  public ResendMessageDialog_ViewBinding(ResendMessageDialog target, View source) {
    this.target = target;

    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    ResendMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeat unbind throw.
    this.target = null;

    target.btnOk = null;
  }
}
