/*
 * Binds the four views of a length-answer row to the holder's fields after the base binding has
 * run, and clears them again on unbind. On unbind this class nulls its own fields first, then
 * calls super.unbind() to clear the base fields.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class LengthShortHelperV3$LengthShortQuestionViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
    private LengthShortHelperV3.LengthShortQuestionViewHolder target;

    @UiThread
    public LengthShortHelperV3$LengthShortQuestionViewHolder_ViewBinding(LengthShortHelperV3.LengthShortQuestionViewHolder target, View source) {
        // The base binding fills the fields inherited from AbstractQuestionHolderV3 before the
        // row-specific views below are looked up.
        super(target, source);

        this.target = target;

        target.txtQuestionText = Utils.findRequiredViewAsType(source, R.id.txtQuestionText, "field 'txtQuestionText'", TextView.class);
        target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", EditText.class);
        target.txtUnits = Utils.findRequiredViewAsType(source, R.id.txtUnits, "field 'txtUnits'", TextView.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    }

    @Override
    public void unbind() {
        LengthShortHelperV3.LengthShortQuestionViewHolder target = this.target;
        // The target is nulled on the next line, so a second unbind on the same binding throws
        // here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtQuestionText = null;
        target.txtAnswer = null;
        target.txtUnits = null;
        target.txtError = null;

        super.unbind();
    }
}
