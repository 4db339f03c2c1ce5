/*
 * Connects a radio-button question row holder to the views of its inflated row. The constructor
 * looks up the question text, the container for the choices and the wrong-answer label by id and
 * stores them on the holder, and unbind clears them.
 */
package com.cylarix.cylarix.view1.university.courseQuestion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class RadioButtonHelper$RadioButtonHolder_ViewBinding implements Unbinder {
  private RadioButtonHelper.RadioButtonHolder target;

  public RadioButtonHelper$RadioButtonHolder_ViewBinding(RadioButtonHelper.RadioButtonHolder target, View source) {
    this.target = target;

    target.txtQuestionText = Utils.findRequiredViewAsType(source, R.id.txtQuestionText, "field 'txtQuestionText'", TextView.class);
    target.linearLayoutRadioGroup = Utils.findRequiredViewAsType(source, R.id.linearLayoutRadioGroup, "field 'linearLayoutRadioGroup'", LinearLayout.class);
    target.txtWrongAnswer = Utils.findRequiredViewAsType(source, R.id.txtWrongAnswer, "field 'txtWrongAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioButtonHelper.RadioButtonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any second unbind call fail at the null check above.
    this.target = null;

    target.txtQuestionText = null;
    target.linearLayoutRadioGroup = null;
    target.txtWrongAnswer = null;
  }
}
