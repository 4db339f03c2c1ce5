/*
 * Binds the row layout view1_row_hra_v3_question_numerical to its answer input field and the
 * layout that wraps it, under a LinearLayout root. inflate creates the row and passes it to bind,
 * which resolves both views by id before calling the private constructor. A binding therefore
 * exists only for a row that has both views, and the root must really be a LinearLayout or the
 * cast in bind fails. This row has no error or units view of its own.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View1RowHraV3QuestionNumericalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText txtAnswer;

    @NonNull
    public final TextInputLayout txtAnswerWrapper;

    private View1RowHraV3QuestionNumericalBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText txtAnswer, @NonNull TextInputLayout txtAnswerWrapper) {
        this.rootView = rootView;
        this.txtAnswer = txtAnswer;
        this.txtAnswerWrapper = txtAnswerWrapper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1RowHraV3QuestionNumericalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller sets layout params and adds the row
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1RowHraV3QuestionNumericalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater apply its layout params, while adding the row stays
        // with the next lines, which need a non-null parent.
        View root = inflater.inflate(R.layout.view1_row_hra_v3_question_numerical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1RowHraV3QuestionNumericalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // txtAnswer is looked up first, so a row missing both views reports txtAnswer, not
        // txtAnswerWrapper.
        missingId: {
            id = R.id.txtAnswer;
            TextInputEditText txtAnswer = ViewBindings.findChildViewById(rootView, id);
            if (txtAnswer == null) {
                break missingId;
            }

            id = R.id.txtAnswerWrapper;
            TextInputLayout txtAnswerWrapper = ViewBindings.findChildViewById(rootView, id);
            if (txtAnswerWrapper == null) {
                break missingId;
            }

            return new View1RowHraV3QuestionNumericalBinding((LinearLayout) rootView, txtAnswer,
                    txtAnswerWrapper);
        }
        // The id left by the break is turned into its full resource name, such as
        // com.ixreria.cylarix:id/txtAnswerWrapper, for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
