/*
 * Binds MultiSelectHolder with Butter Knife: the constructor finds the question text, the checkbox
 * container and the wrong-answer label in the row view and assigns them to the holder, and throws
 * if any required view is missing or has the wrong type. unbind nulls those fields and may be
 * called only once.
 */
package com.cylarix.cylarix.view1.university.courseQuestion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class MultiSelectHelper$MultiSelectHolder_ViewBinding implements Unbinder {
  private MultiSelectHelper.MultiSelectHolder target;

  public MultiSelectHelper$MultiSelectHolder_ViewBinding(MultiSelectHelper.MultiSelectHolder target,
      View source) {
    this.target = target;

    target.txtQuestionText = Utils.findRequiredViewAsType(source, R.id.txtQuestionText, "field 'txtQuestionText'", TextView.class);
    target.linearLayoutCheckboxContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutCheckboxContainer, "field 'linearLayoutCheckboxContainer'", LinearLayout.class);
    target.txtWrongAnswer = Utils.findRequiredViewAsType(source, R.id.txtWrongAnswer, "field 'txtWrongAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiSelectHelper.MultiSelectHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestionText = null;
    target.linearLayoutCheckboxContainer = null;
    target.txtWrongAnswer = null;
  }
}
