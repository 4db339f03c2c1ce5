/*
 * Ties the registration language dialog's five view fields to views found by id under a root view,
 * and clears them on unbind. A second unbind throws IllegalStateException because the target has
 * already been set to null.
 */
package com.cylarix.cylarix.view1.multilingual;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class PreferredLanguageDialogRegistration_ViewBinding implements Unbinder {
  private PreferredLanguageDialogRegistration target;

  /**
   * Every lookup is required: if a view is missing or of another class, Utils throws an error that
   * names the field from the quoted text.
   */
  public PreferredLanguageDialogRegistration_ViewBinding(
      PreferredLanguageDialogRegistration target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtWeNoticed = Utils.findRequiredViewAsType(source, R.id.txtWeNoticed, "field 'txtWeNoticed'", TextView.class);
    target.txtYourLanguage = Utils.findRequiredViewAsType(source, R.id.txtYourLanguage, "field 'txtYourLanguage'", TextView.class);
    target.spinnerLanguages = Utils.findRequiredViewAsType(source, R.id.spinnerLanguages, "field 'spinnerLanguages'", Spinner.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    PreferredLanguageDialogRegistration target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields are cleared is what makes a repeated unbind fail at
    // the check above.
    this.target = null;

    target.txtTitle = null;
    target.txtWeNoticed = null;
    target.txtYourLanguage = null;
    target.spinnerLanguages = null;
    target.btnContinue = null;
  }
}
