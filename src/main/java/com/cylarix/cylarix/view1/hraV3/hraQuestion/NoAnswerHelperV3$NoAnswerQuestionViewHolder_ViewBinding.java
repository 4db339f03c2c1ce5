/*
 * Binds the more-info image and the question text of a no-answer row to the holder's fields, and
 * sets them back to null on unbind. There is no parent binding here, so unbind() ends after
 * clearing these two fields.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class NoAnswerHelperV3$NoAnswerQuestionViewHolder_ViewBinding implements Unbinder {
  private NoAnswerHelperV3.NoAnswerQuestionViewHolder target;

  public NoAnswerHelperV3$NoAnswerQuestionViewHolder_ViewBinding(
      NoAnswerHelperV3.NoAnswerQuestionViewHolder target, View source) {
    this.target = target;

    target.imgMoreInfo = Utils.findRequiredViewAsType(source, R.id.imgMoreInfo, "field 'imgMoreInfo'", ImageView.class);
    target.txtQuestionText = Utils.findRequiredViewAsType(source, R.id.txtQuestionText, "field 'txtQuestionText'", TextView.class);
  }

  @Override
  public void unbind() {
    NoAnswerHelperV3.NoAnswerQuestionViewHolder target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMoreInfo = null;
    target.txtQuestionText = null;
  }
}
