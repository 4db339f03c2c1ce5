/*
 * Binds the height question row's views into its holder and clears them again. The constructor
 * lets the parent binding handle the shared views first, then finds each height widget by id in
 * the inflated row. unbind() nulls those same fields before handing off to the parent, so the
 * holder stops referring to the views.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class HeightHelperV3$HeightQuestionViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  /**
   * The holder being bound; it is set to null by unbind() so that a second call can be detected.
   */
  private HeightHelperV3.HeightQuestionViewHolder target;

  public HeightHelperV3$HeightQuestionViewHolder_ViewBinding(HeightHelperV3.HeightQuestionViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has the wrong type.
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
    // unbind() may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMajorAnswer = null;
    target.txtMajorAnswerRight = null;
    target.linearLayoutMinorAnswer = null;
    target.txtMinorAnswer = null;
    target.txtMinorAnswerRight = null;
    target.txtQuestionText = null;
    target.txtError = null;

    // The parent's unbind() runs last, after this class has released its own fields.
    super.unbind();
  }
}
