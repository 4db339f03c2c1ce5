/*
 * Generated ButterKnife binder that connects the check-email dialog's three views to its fields
 * and later disconnects them. The constructor looks up each view in the given root view. unbind()
 * nulls the same fields and drops its link to the dialog.
 */
package com.cylarix.cylarix.view1.registration;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class Registration4CheckEmailDialog_ViewBinding implements Unbinder {
  private Registration4CheckEmailDialog target;

  @UiThread
  public Registration4CheckEmailDialog_ViewBinding(Registration4CheckEmailDialog target,
      View source) {
    this.target = target;

    target.txtVerify = Utils.findRequiredViewAsType(source, R.id.txtVerify, "field 'txtVerify'", TextView.class);
    target.txtAccountCreated = Utils.findRequiredViewAsType(source, R.id.txtAccountCreated, "field 'txtAccountCreated'", TextView.class);
    target.btnGotIt = Utils.findRequiredViewAsType(source, R.id.btnGotIt, "field 'btnGotIt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Registration4CheckEmailDialog target = this.target;
    // Clearing target before the fields means a second unbind() throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVerify = null;
    target.txtAccountCreated = null;
    target.btnGotIt = null;
  }
}
