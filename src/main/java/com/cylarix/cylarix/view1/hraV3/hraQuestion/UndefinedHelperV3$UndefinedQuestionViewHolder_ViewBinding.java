/*
 * Binds the two labels of the holder that shows a question's name and answer type, failing if
 * either view is missing from the row. unbind can run only once: it clears its target first, then
 * nulls both fields so the holder no longer references them.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class UndefinedHelperV3$UndefinedQuestionViewHolder_ViewBinding implements Unbinder {
  private UndefinedHelperV3.UndefinedQuestionViewHolder target;

  public UndefinedHelperV3$UndefinedQuestionViewHolder_ViewBinding(UndefinedHelperV3.UndefinedQuestionViewHolder target, View source) {
    this.target = target;

    target.txtQuestionName = Utils.findRequiredViewAsType(source, R.id.txtQuestionName, "field 'txtQuestionName'", TextView.class);
    target.txtAnswerType = Utils.findRequiredViewAsType(source, R.id.txtAnswerType, "field 'txtAnswerType'", TextView.class);
  }

  @Override
  public void unbind() {
    UndefinedHelperV3.UndefinedQuestionViewHolder target = this.target;
    // Reached on any unbind after the first, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestionName = null;
    target.txtAnswerType = null;
  }
}
