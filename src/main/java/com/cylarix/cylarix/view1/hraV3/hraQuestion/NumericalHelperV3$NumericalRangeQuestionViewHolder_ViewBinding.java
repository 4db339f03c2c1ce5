/*
 * Binds the numeric answer field and its TextInputLayout wrapper for a numerical-range row, after
 * the parent constructor has handled its share, and clears both on unbind. Both ids must exist in
 * the row view, and unbind() works once per binding.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class NumericalHelperV3$NumericalRangeQuestionViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  private NumericalHelperV3.NumericalRangeQuestionViewHolder target;

  public NumericalHelperV3$NumericalRangeQuestionViewHolder_ViewBinding(
      NumericalHelperV3.NumericalRangeQuestionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", TextInputEditText.class);
    target.txtAnswerWrapper = Utils.findRequiredViewAsType(source, R.id.txtAnswerWrapper, "field 'txtAnswerWrapper'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    NumericalHelperV3.NumericalRangeQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAnswer = null;
    target.txtAnswerWrapper = null;

    // The parent is unbound only after the null check and clearing here, so a repeated call throws
    // before it reaches the parent.
    super.unbind();
  }
}
