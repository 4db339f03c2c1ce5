/*
 * Ties the login language dialog's six view fields to views found by id under a given root view,
 * and clears them again. The constructor does the lookups and unbind reverses them once; a second
 * unbind throws because the stored target has already been cleared.
 */
package com.cylarix.cylarix.view1.multilingual;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class PreferredLanguageDialogLogin_ViewBinding implements Unbinder {
  private PreferredLanguageDialogLogin target;

  /**
   * Every lookup is required: if a view is missing or of another class, ButterKnife's Utils throws
   * an error that names the field from the quoted text.
   */
  public PreferredLanguageDialogLogin_ViewBinding(PreferredLanguageDialogLogin target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtWeNoticed = Utils.findRequiredViewAsType(source, R.id.txtWeNoticed, "field 'txtWeNoticed'", TextView.class);
    target.txtYourLanguage = Utils.findRequiredViewAsType(source, R.id.txtYourLanguage, "field 'txtYourLanguage'", TextView.class);
    target.spinnerLanguages = Utils.findRequiredViewAsType(source, R.id.spinnerLanguages, "field 'spinnerLanguages'", Spinner.class);
    target.checkBoxDontShowAgain = Utils.findRequiredViewAsType(source, R.id.checkBoxDontShowAgain, "field 'checkBoxDontShowAgain'", CheckBox.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    PreferredLanguageDialogLogin target = this.target;
    // Because target is set to null before the fields are cleared, a repeated call fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtWeNoticed = null;
    target.txtYourLanguage = null;
    target.spinnerLanguages = null;
    target.checkBoxDontShowAgain = null;
    target.btnContinue = null;
  }
}
