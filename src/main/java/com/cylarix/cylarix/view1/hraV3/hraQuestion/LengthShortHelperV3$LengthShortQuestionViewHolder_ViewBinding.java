/*
 * Fills the length row holder's question text, answer field, unit label and error views from the
 * row view after the parent constructor has run, and clears them again on unbind. unbind() works
 * once per binding, because the first call sets target to null.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class LengthShortHelperV3$LengthShortQuestionViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  private LengthShortHelperV3.LengthShortQuestionViewHolder target;

  public LengthShortHelperV3$LengthShortQuestionViewHolder_ViewBinding(
      LengthShortHelperV3.LengthShortQuestionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row view or the view is not of
    // the given class. The quoted field name is used in that error message.
    target.txtQuestionText = Utils.findRequiredViewAsType(source, R.id.txtQuestionText, "field 'txtQuestionText'", TextView.class);
    target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", EditText.class);
    target.txtUnits = Utils.findRequiredViewAsType(source, R.id.txtUnits, "field 'txtUnits'", TextView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
  }

  @Override
  public void unbind() {
    LengthShortHelperV3.LengthShortQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestionText = null;
    target.txtAnswer = null;
    target.txtUnits = null;
    target.txtError = null;

    // The parent is unbound only after the null check and clearing here, so a repeated call throws
    // before it reaches the parent.
    super.unbind();
  }
}
