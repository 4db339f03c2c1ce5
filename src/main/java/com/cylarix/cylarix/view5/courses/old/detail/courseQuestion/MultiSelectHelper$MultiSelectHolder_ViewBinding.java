/*
 * Binds the multi-select row holder's three view fields by finding their ids in the row view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws an exception
 * naming the field when the id is missing or the view has another type. The row layout must
 * therefore contain all three ids.
 */
package com.cylarix.cylarix.view5.courses.old.detail.courseQuestion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class MultiSelectHelper$MultiSelectHolder_ViewBinding implements Unbinder {
    private MultiSelectHelper.MultiSelectHolder target;

    public MultiSelectHelper$MultiSelectHolder_ViewBinding(MultiSelectHelper.MultiSelectHolder target, View source) {
        this.target = target;

        target.txtQuestionText = Utils.findRequiredViewAsType(source, R.id.txtQuestionText, "field 'txtQuestionText'", TextView.class);
        target.linearLayoutCheckboxContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutCheckboxContainer, "field 'linearLayoutCheckboxContainer'", LinearLayout.class);
        target.txtWrongAnswer = Utils.findRequiredViewAsType(source, R.id.txtWrongAnswer, "field 'txtWrongAnswer'", TextView.class);
    }

    @Override
    public void unbind() {
        MultiSelectHelper.MultiSelectHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind hits the null check above and
        // throws, rather than succeeding silently.
        this.target = null;

        target.txtQuestionText = null;
        target.linearLayoutCheckboxContainer = null;
        target.txtWrongAnswer = null;
    }
}
