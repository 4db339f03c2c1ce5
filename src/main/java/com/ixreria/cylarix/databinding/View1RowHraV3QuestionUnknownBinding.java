/*
 * Binds the row layout view1_row_hra_v3_question_unknown to two text views, one for the answer
 * type and one for the question name, under a LinearLayout root. inflate creates the row from the
 * layout and passes it to bind. bind resolves both views by id in order and builds the binding
 * only if both are present, otherwise throwing with the missing id's resource name. The fields are
 * final, so a binding stays tied to the row it was made from.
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

import com.ixreria.cylarix.R;

public final class View1RowHraV3QuestionUnknownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtAnswerType;

    @NonNull
    public final TextView txtQuestionName;

    private View1RowHraV3QuestionUnknownBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtAnswerType, @NonNull TextView txtQuestionName) {
        this.rootView = rootView;
        this.txtAnswerType = txtAnswerType;
        this.txtQuestionName = txtQuestionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1RowHraV3QuestionUnknownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1RowHraV3QuestionUnknownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached and added only when attachToParent is true, and that case
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view1_row_hra_v3_question_unknown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1RowHraV3QuestionUnknownBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // txtAnswerType is checked before txtQuestionName, so the first absent one in that order
        // is the one named.
        missingId: {
            id = R.id.txtAnswerType;
            TextView txtAnswerType = ViewBindings.findChildViewById(rootView, id);
            if (txtAnswerType == null) {
                break missingId;
            }

            id = R.id.txtQuestionName;
            TextView txtQuestionName = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestionName == null) {
                break missingId;
            }

            return new View1RowHraV3QuestionUnknownBinding((LinearLayout) rootView, txtAnswerType,
                    txtQuestionName);
        }
        // id holds whichever lookup failed last before the break, and getResourceName turns it
        // into a name like com.ixreria.cylarix:id/txtQuestionName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
