/*
 * Connects the views of an EULA question row to the holder's fields. Each view is looked up by
 * resource id in the row view, and the lookup fails if a view is missing or of the wrong type;
 * unbind() clears those fields again.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class EulaHelper$EulaHolder_ViewBinding implements Unbinder {
  private EulaHelper.EulaHolder target;

  public EulaHelper$EulaHolder_ViewBinding(EulaHelper.EulaHolder target, View source) {
    this.target = target;

    target.txtFocusCatcher = Utils.findRequiredViewAsType(source, R.id.txtFocusCatcher, "field 'txtFocusCatcher'", EditText.class);
    target.checkBoxEula = Utils.findRequiredViewAsType(source, R.id.checkBoxEula, "field 'checkBoxEula'", CheckBox.class);
    target.txtEula = Utils.findRequiredViewAsType(source, R.id.txtEula, "field 'txtEula'", TextView.class);
    target.txtPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    EulaHelper.EulaHolder target = this.target;
    // unbind() works only once: the first call drops target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFocusCatcher = null;
    target.checkBoxEula = null;
    target.txtEula = null;
    target.txtPrivacyPolicy = null;
  }
}
