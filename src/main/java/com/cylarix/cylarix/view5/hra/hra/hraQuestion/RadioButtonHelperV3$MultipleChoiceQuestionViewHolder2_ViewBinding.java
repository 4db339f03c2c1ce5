/*
 * Fills the radio-button question holder's container field after the parent binding has bound its
 * own views, and clears that field on unbind before handing off to the parent's unbind. The target
 * reference also acts as a guard, so a second unbind throws instead of clearing twice.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class RadioButtonHelperV3$MultipleChoiceQuestionViewHolder2_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  private RadioButtonHelperV3.MultipleChoiceQuestionViewHolder2 target;

  public RadioButtonHelperV3$MultipleChoiceQuestionViewHolder2_ViewBinding(RadioButtonHelperV3.MultipleChoiceQuestionViewHolder2 target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the row layout lacks this id, so the row layout must declare it.
    target.linearLayoutRadioGroup = Utils.findRequiredViewAsType(source, R.id.linearLayoutRadioGroup, "field 'linearLayoutRadioGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RadioButtonHelperV3.MultipleChoiceQuestionViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutRadioGroup = null;

    super.unbind();
  }
}
