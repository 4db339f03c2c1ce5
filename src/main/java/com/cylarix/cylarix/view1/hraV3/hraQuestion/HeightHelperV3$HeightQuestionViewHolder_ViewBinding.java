/*
 * Connects a height question holder's fields to the views in its inflated row, and disconnects
 * them again. The constructor first lets the superclass bind its shared fields and then fills this
 * holder's seven view fields. unbind clears those seven fields and then hands off to the
 * superclass.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class HeightHelperV3$HeightQuestionViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  /**
   * Kept so that unbind can reach the holder; it is set to null on unbind, which marks the
   * bindings as cleared.
   */
  private HeightHelperV3.HeightQuestionViewHolder target;

  public HeightHelperV3$HeightQuestionViewHolder_ViewBinding(HeightHelperV3.HeightQuestionViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or the view
    // has another type.
    target.txtMajorAnswer = Utils.findRequiredViewAsType(source, R.id.txtMajorAnswer, "field 'txtMajorAnswer'", TextView.class);
    target.txtMajorAnswerRight = Utils.findRequiredViewAsType(source, R.id.txtMajorAnswerRight, "field 'txtMajorAnswerRight'", TextView.class);
    target.linearLayoutMinorAnswer = Utils.findRequiredViewAsType(source, R.id.linearLayoutMinorAnswer, "field 'linearLayoutMinorAnswer'", LinearLayout.class);
    target.txtMinorAnswer = Utils.findRequiredViewAsType(source, R.id.txtMinorAnswer, "field 'txtMinorAnswer'", TextView.class);
    target.txtMinorAnswerRight = Utils.findRequiredViewAsType(source, R.id.txtMinorAnswerRight, "field 'txtMinorAnswerRight'", TextView.class);
    target.txtQuestionText = Utils.findRequiredViewAsType(source, R.id.txtQuestionText, "field 'txtQuestionText'", TextView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
  }

  @Override
  public void unbind() {
    HeightHelperV3.HeightQuestionViewHolder target = this.target;
    // A second unbind on the same binding throws here, so the fields are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMajorAnswer = null;
    target.txtMajorAnswerRight = null;
    target.linearLayoutMinorAnswer = null;
    target.txtMinorAnswer = null;
    target.txtMinorAnswerRight = null;
    target.txtQuestionText = null;
    target.txtError = null;

    super.unbind();
  }
}
