/*
 * Binds the row layout view1_row_plan_year to its single text view under a LinearLayout root.
 * inflate creates the row and passes it to bind. bind looks up that one view and throws if it is
 * absent, so a binding always has a usable txtPlanYear.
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

public final class View1RowPlanYearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtPlanYear;

    private View1RowPlanYearBinding(@NonNull LinearLayout rootView, @NonNull TextView txtPlanYear) {
        this.rootView = rootView;
        this.txtPlanYear = txtPlanYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1RowPlanYearBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving placement and layout params to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1RowPlanYearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is added by hand below, so asking to attach with a null parent throws.
        View root = inflater.inflate(R.layout.view1_row_plan_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1RowPlanYearBinding bind(@NonNull View rootView) {
        // One required view, so a single if replaces the labelled block used by the bindings with
        // several views.
        int id = R.id.txtPlanYear;
        TextView txtPlanYear = ViewBindings.findChildViewById(rootView, id);
        if (txtPlanYear == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new View1RowPlanYearBinding((LinearLayout) rootView, txtPlanYear);
    }
}
