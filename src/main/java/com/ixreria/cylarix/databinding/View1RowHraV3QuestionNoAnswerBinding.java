/*
 * Binds the row layout view1_row_hra_v3_question_no_answer to a question text view and a more-info
 * image under a LinearLayout root. inflate builds the row from the layout, attaches it only on
 * request and passes it to bind. bind looks up both children by id and builds the object only when
 * both exist, so the public fields are never null. The fields are final and set once in the
 * private constructor, so an instance always points at the views of one row.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowHraV3QuestionNoAnswerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgMoreInfo;

    @NonNull
    public final TextView txtQuestionText;

    private View1RowHraV3QuestionNoAnswerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgMoreInfo, @NonNull TextView txtQuestionText) {
        this.rootView = rootView;
        this.imgMoreInfo = imgMoreInfo;
        this.txtQuestionText = txtQuestionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1RowHraV3QuestionNoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1RowHraV3QuestionNoAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false at the inflater and done with addView next, so when attachToParent is
        // true the parent must not be null.
        View root = inflater.inflate(R.layout.view1_row_hra_v3_question_no_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1RowHraV3QuestionNoAnswerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // imgMoreInfo is checked before txtQuestionText, so a row lacking both reports
        // imgMoreInfo.
        missingId: {
            id = R.id.imgMoreInfo;
            ImageView imgMoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgMoreInfo == null) {
                break missingId;
            }

            id = R.id.txtQuestionText;
            TextView txtQuestionText = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestionText == null) {
                break missingId;
            }

            return new View1RowHraV3QuestionNoAnswerBinding((LinearLayout) rootView, imgMoreInfo,
                    txtQuestionText);
        }
        // Only reached after a break, when id still holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
