/*
 * Binds the company code dialog's three views, the input wrapper, the input field and the Next
 * button, by id; the constructor fails if any is missing or has the wrong type. unbind clears its
 * dialog reference before nulling the three fields, so a repeated call throws instead of clearing
 * twice.
 */
package com.cylarix.cylarix.view3.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class Registration1CompanyCodeDialog_ViewBinding implements Unbinder {
  private Registration1CompanyCodeDialog target;

  public Registration1CompanyCodeDialog_ViewBinding(Registration1CompanyCodeDialog target,
      View source) {
    this.target = target;

    target.txtCompanyCodeWrapper = Utils.findRequiredViewAsType(source, R.id.txtCompanyCodeWrapper, "field 'txtCompanyCodeWrapper'", TextInputLayout.class);
    target.txtCompanyCode = Utils.findRequiredViewAsType(source, R.id.txtCompanyCode, "field 'txtCompanyCode'", TextInputEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    Registration1CompanyCodeDialog target = this.target;
    // target is null only after an earlier unbind, which makes a repeated call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCompanyCodeWrapper = null;
    target.txtCompanyCode = null;
    target.btnNext = null;
  }
}
