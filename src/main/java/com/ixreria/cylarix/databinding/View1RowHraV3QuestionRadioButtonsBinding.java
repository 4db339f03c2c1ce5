/*
 * Binds the row layout view1_row_hra_v3_question_radio_buttons to a single inner LinearLayout,
 * which is a container for the answer options rather than a RadioGroup. inflate creates the row
 * and passes it to bind. bind resolves that one container by id and builds the binding only when
 * it is found.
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

import com.ixreria.cylarix.R;

public final class View1RowHraV3QuestionRadioButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearLayoutRadioGroup;

    private View1RowHraV3QuestionRadioButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearLayoutRadioGroup) {
        this.rootView = rootView;
        this.linearLayoutRadioGroup = linearLayoutRadioGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1RowHraV3QuestionRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1RowHraV3QuestionRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is done by hand, so attach
        // with a null parent throws.
        View root = inflater.inflate(R.layout.view1_row_hra_v3_question_radio_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1RowHraV3QuestionRadioButtonsBinding bind(@NonNull View rootView) {
        // With only one required view, a plain if takes the place of a labelled block.
        int id = R.id.linearLayoutRadioGroup;
        LinearLayout linearLayoutRadioGroup = ViewBindings.findChildViewById(rootView, id);
        if (linearLayoutRadioGroup == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast needs the layout's top view to be a LinearLayout, or it throws
        // ClassCastException.
        return new View1RowHraV3QuestionRadioButtonsBinding((LinearLayout) rootView, linearLayoutRadioGroup);
    }
}
