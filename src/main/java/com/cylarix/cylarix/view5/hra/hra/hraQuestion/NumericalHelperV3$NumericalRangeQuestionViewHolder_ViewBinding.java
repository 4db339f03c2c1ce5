/*
 * Binds the answer field and its TextInputLayout wrapper of a numerical row to the holder's fields
 * after the base binding runs. Unbind clears both fields before calling super.unbind() to clear
 * the base fields.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class NumericalHelperV3$NumericalRangeQuestionViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
    private NumericalHelperV3.NumericalRangeQuestionViewHolder target;

    @UiThread
    public NumericalHelperV3$NumericalRangeQuestionViewHolder_ViewBinding(NumericalHelperV3.NumericalRangeQuestionViewHolder target, View source) {
        // The base class views are found first; the two numeric-row views are looked up after
        // that.
        super(target, source);

        this.target = target;

        target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", TextInputEditText.class);
        target.txtAnswerWrapper = Utils.findRequiredViewAsType(source, R.id.txtAnswerWrapper, "field 'txtAnswerWrapper'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        NumericalHelperV3.NumericalRangeQuestionViewHolder target = this.target;
        // The target is nulled just below, so a second unbind on this binding throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAnswer = null;
        target.txtAnswerWrapper = null;

        super.unbind();
    }
}
