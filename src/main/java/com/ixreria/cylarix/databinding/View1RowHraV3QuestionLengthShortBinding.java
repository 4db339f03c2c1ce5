/*
 * Binds the row layout view1_row_hra_v3_question_length_short to typed fields for an answer input,
 * its wrapper, an error text and a units text. Callers either call inflate, which builds the row
 * from the layout and hands it to bind, or call bind on a row they already hold. bind finds every
 * child by id before it builds the object, so each instance holds four non-null views and a
 * LinearLayout root. It never returns a partial binding and throws instead.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View1RowHraV3QuestionLengthShortBinding implements ViewBinding {
    /**
     * The row's top view, returned by getRoot; bind casts it to LinearLayout, so a layout with
     * another root type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText txtAnswer;

    @NonNull
    public final TextInputLayout txtAnswerWrapper;

    @NonNull
    public final TextView txtError;

    @NonNull
    public final TextView txtUnits;

    private View1RowHraV3QuestionLengthShortBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText txtAnswer, @NonNull TextInputLayout txtAnswerWrapper,
            @NonNull TextView txtError, @NonNull TextView txtUnits) {
        this.rootView = rootView;
        this.txtAnswer = txtAnswer;
        this.txtAnswerWrapper = txtAnswerWrapper;
        this.txtError = txtError;
        this.txtUnits = txtUnits;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1RowHraV3QuestionLengthShortBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row gets no container layout params and stays detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1RowHraV3QuestionLengthShortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params, and attaching is done
        // by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view1_row_hra_v3_question_length_short, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1RowHraV3QuestionLengthShortBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The checks run in field order and stop at the first null, so if both txtAnswer and
        // txtUnits are absent the message names only txtAnswer.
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

            id = R.id.txtError;
            TextView txtError = ViewBindings.findChildViewById(rootView, id);
            if (txtError == null) {
                break missingId;
            }

            id = R.id.txtUnits;
            TextView txtUnits = ViewBindings.findChildViewById(rootView, id);
            if (txtUnits == null) {
                break missingId;
            }

            return new View1RowHraV3QuestionLengthShortBinding((LinearLayout) rootView, txtAnswer,
                    txtAnswerWrapper, txtError, txtUnits);
        }
        // getResourceName gives the full name, for example com.ixreria.cylarix:id/txtUnits, which
        // is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
