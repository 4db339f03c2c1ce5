/*
 * Binding for AvailableChallengeFilterDialog, created with the view that holds the filter layout.
 * The constructor writes three fields on the dialog. unbind may be called once, and it nulls those
 * fields so the dialog no longer refers to its views.
 */
package com.cylarix.cylarix.view3.home.available.tags;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Assigns the tag filter's list and its apply and clear buttons. Each lookup throws if the view is
 * missing or has another type.
 */
public class AvailableChallengeFilterDialog_ViewBinding implements Unbinder {
    private AvailableChallengeFilterDialog target;

    public AvailableChallengeFilterDialog_ViewBinding(AvailableChallengeFilterDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The buttons are looked up as TextView, which any TextView subclass in the layout
        // satisfies.
        target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", TextView.class);
        target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", TextView.class);
    }

    @Override
    public void unbind() {
        AvailableChallengeFilterDialog target = this.target;
        // A repeated unbind throws IllegalStateException here, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
        target.btnApply = null;
        target.btnClear = null;
    }
}
