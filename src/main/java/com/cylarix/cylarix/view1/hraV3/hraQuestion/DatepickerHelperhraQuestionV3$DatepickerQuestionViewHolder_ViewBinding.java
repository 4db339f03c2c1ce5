/*
 * Binding for the date question row. After the base constructor binds the question text and info
 * button, the date text field and its TextInputLayout wrapper are bound as required, so a layout
 * missing either makes the lookup throw. unbind nulls these two fields first and then hands over
 * to the base unbind, which clears the shared ones. Calling it twice throws.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class DatepickerHelperhraQuestionV3$DatepickerQuestionViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  private DatepickerHelperhraQuestionV3.DatepickerQuestionViewHolder target;

  @UiThread
  public DatepickerHelperhraQuestionV3$DatepickerQuestionViewHolder_ViewBinding(
      DatepickerHelperhraQuestionV3.DatepickerQuestionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.txtDatePicker = Utils.findRequiredViewAsType(source, R.id.txtDatePicker, "field 'txtDatePicker'", EditText.class);
    target.txtAnswerWrapper = Utils.findRequiredViewAsType(source, R.id.txtAnswerWrapper, "field 'txtAnswerWrapper'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    DatepickerHelperhraQuestionV3.DatepickerQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDatePicker = null;
    target.txtAnswerWrapper = null;

    super.unbind();
  }
}
