/*
 * Binds the two text views of the fallback question row into their holder fields, and on unbind
 * clears both fields. Nulling the target first makes any later unbind throw instead of silently
 * running twice.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class UndefinedHelperV3$UndefinedQuestionViewHolder_ViewBinding implements Unbinder {
  private UndefinedHelperV3.UndefinedQuestionViewHolder target;

  public UndefinedHelperV3$UndefinedQuestionViewHolder_ViewBinding(UndefinedHelperV3.UndefinedQuestionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks that id or it is not a TextView.
    target.txtQuestionName = Utils.findRequiredViewAsType(source, R.id.txtQuestionName, "field 'txtQuestionName'", TextView.class);
    target.txtAnswerType = Utils.findRequiredViewAsType(source, R.id.txtAnswerType, "field 'txtAnswerType'", TextView.class);
  }

  @Override
  public void unbind() {
    UndefinedHelperV3.UndefinedQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestionName = null;
    target.txtAnswerType = null;
  }
}
