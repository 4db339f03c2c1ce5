/*
 * Binds DropDownHolder with Butter Knife: the constructor finds the question text, dropdown field
 * and wrong-answer label in the row view and assigns them to the holder, and fails if any required
 * view is missing or has another type. unbind clears those fields once.
 */
package com.cylarix.cylarix.view1.university.courseQuestion;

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

    target.txtQuestionText = Utils.findRequiredViewAsType(source, R.id.txtQuestionText, "field 'txtQuestionText'", TextView.class);
    target.txtDropdown = Utils.findRequiredViewAsType(source, R.id.txtDropdown, "field 'txtDropdown'", EditText.class);
    target.txtWrongAnswer = Utils.findRequiredViewAsType(source, R.id.txtWrongAnswer, "field 'txtWrongAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    DropDownHelper.DropDownHolder target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestionText = null;
    target.txtDropdown = null;
    target.txtWrongAnswer = null;
  }
}
