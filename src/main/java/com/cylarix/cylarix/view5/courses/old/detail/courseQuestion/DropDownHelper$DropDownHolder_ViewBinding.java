/*
 * Looks up the drop-down row's question text, answer field and wrong-answer label under a row view
 * and stores them in a DropDownHolder. unbind sets them to null and throws if it has already run.
 */
package com.cylarix.cylarix.view5.courses.old.detail.courseQuestion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class DropDownHelper$DropDownHolder_ViewBinding implements Unbinder {
  private DropDownHelper.DropDownHolder target;

  public DropDownHelper$DropDownHolder_ViewBinding(DropDownHelper.DropDownHolder target,
      View source) {
    this.target = target;

    // Each id must exist under source with the given type, or ButterKnife's Utils throws an
    // IllegalStateException.
    target.txtQuestionText = Utils.findRequiredViewAsType(source, R.id.txtQuestionText, "field 'txtQuestionText'", TextView.class);
    target.txtDropdown = Utils.findRequiredViewAsType(source, R.id.txtDropdown, "field 'txtDropdown'", EditText.class);
    target.txtWrongAnswer = Utils.findRequiredViewAsType(source, R.id.txtWrongAnswer, "field 'txtWrongAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    DropDownHelper.DropDownHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestionText = null;
    target.txtDropdown = null;
    target.txtWrongAnswer = null;
  }
}
