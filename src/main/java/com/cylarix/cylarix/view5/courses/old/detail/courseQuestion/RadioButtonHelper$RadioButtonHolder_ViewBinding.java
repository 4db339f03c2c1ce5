/*
 * Binds the radio-button row holder's three view fields by finding their ids in the row view, and
 * clears them again on unbind. findRequiredViewAsType throws an exception naming the field when an
 * id is absent or has the wrong view type. The layout must therefore provide every one of these
 * ids.
 */
package com.cylarix.cylarix.view5.courses.old.detail.courseQuestion;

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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a repeated unbind fails the null check above and throws.
        this.target = null;

        target.txtQuestionText = null;
        target.linearLayoutRadioGroup = null;
        target.txtWrongAnswer = null;
    }
}
