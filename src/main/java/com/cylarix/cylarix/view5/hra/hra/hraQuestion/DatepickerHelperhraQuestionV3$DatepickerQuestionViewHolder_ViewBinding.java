/*
 * Binds the date question row's date field and its wrapping input layout from the row view onto a
 * DatepickerQuestionViewHolder, after the parent binding has bound the shared views, and clears
 * them again on unbind.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view5.hra.hra.hraQuestion.DatepickerHelperhraQuestionV3.DatepickerQuestionViewHolder;

public class DatepickerHelperhraQuestionV3$DatepickerQuestionViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  private DatepickerQuestionViewHolder target;

  public DatepickerHelperhraQuestionV3$DatepickerQuestionViewHolder_ViewBinding(DatepickerQuestionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.txtDatePicker = Utils.findRequiredViewAsType(source, R.id.txtDatePicker, "field 'txtDatePicker'", EditText.class);
    target.txtAnswerWrapper = Utils.findRequiredViewAsType(source, R.id.txtAnswerWrapper, "field 'txtAnswerWrapper'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    DatepickerQuestionViewHolder target = this.target;
    // A second unbind has nothing left to clear, so it fails fast; this holder's fields are nulled
    // before the parent clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDatePicker = null;
    target.txtAnswerWrapper = null;

    super.unbind();
  }
}
