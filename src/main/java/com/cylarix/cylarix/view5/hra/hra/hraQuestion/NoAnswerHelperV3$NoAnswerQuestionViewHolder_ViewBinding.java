/*
 * Binds the info image and question text of a no-answer row to the holder's fields, and clears
 * both on unbind. It implements Unbinder directly because the holder does not extend the base
 * question holder.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class NoAnswerHelperV3$NoAnswerQuestionViewHolder_ViewBinding implements Unbinder {
    private NoAnswerHelperV3.NoAnswerQuestionViewHolder target;

    @UiThread
    public NoAnswerHelperV3$NoAnswerQuestionViewHolder_ViewBinding(NoAnswerHelperV3.NoAnswerQuestionViewHolder target, View source) {
        this.target = target;

        target.imgMoreInfo = Utils.findRequiredViewAsType(source, R.id.imgMoreInfo, "field 'imgMoreInfo'", ImageView.class);
        target.txtQuestionText = Utils.findRequiredViewAsType(source, R.id.txtQuestionText, "field 'txtQuestionText'", TextView.class);
    }

    @Override
    public void unbind() {
        NoAnswerHelperV3.NoAnswerQuestionViewHolder target = this.target;
        // The target is nulled on the next line, so a second unbind on the same binding throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgMoreInfo = null;
        target.txtQuestionText = null;
    }
}
