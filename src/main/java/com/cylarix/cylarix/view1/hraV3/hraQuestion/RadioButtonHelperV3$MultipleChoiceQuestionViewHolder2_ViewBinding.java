/*
 * Binds the container that holds the radio buttons in the multiple-choice question holder, on top
 * of the base question holder's bindings. The constructor looks the view up in the row and throws
 * if it is missing. unbind releases it once, then lets the parent release its own fields.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class RadioButtonHelperV3$MultipleChoiceQuestionViewHolder2_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  private RadioButtonHelperV3.MultipleChoiceQuestionViewHolder2 target;

  public RadioButtonHelperV3$MultipleChoiceQuestionViewHolder2_ViewBinding(RadioButtonHelperV3.MultipleChoiceQuestionViewHolder2 target, View source) {
    super(target, source);

    this.target = target;

    target.linearLayoutRadioGroup = Utils.findRequiredViewAsType(source, R.id.linearLayoutRadioGroup, "field 'linearLayoutRadioGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RadioButtonHelperV3.MultipleChoiceQuestionViewHolder2 target = this.target;
    // A second unbind reaches this throw because the next line clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutRadioGroup = null;

    // This class's field is cleared first, then the parent releases the bindings it set up in
    // super(target, source).
    super.unbind();
  }
}
