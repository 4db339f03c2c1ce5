/*
 * Connects the measurement dialog's eight views to its fields using ButterKnife's helper. The
 * constructor first lets the base binding attach its own views, then finds each layout and edit
 * box by id in the source view. unbind nulls these fields and then lets the base binding clear its
 * own, and it can run only once per binding.
 */
package com.cylarix.cylarix.view1.trackerv4;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class TrackerEntryDetailMeasurementDialogV4_ViewBinding extends TrackerEntryDetailBaseDialogV4_ViewBinding {
    private TrackerEntryDetailMeasurementDialogV4 target;

    /**
     * The base constructor runs first so the shared dialog views are bound before the measurement
     * ones.
     */
    public TrackerEntryDetailMeasurementDialogV4_ViewBinding(TrackerEntryDetailMeasurementDialogV4 target, View source) {
        super(target, source);

        this.target = target;

        // A missing view or one of another type makes the lookup throw, naming the field in the
        // message.
        target.txtMeasurementLayout1 = Utils.findRequiredViewAsType(source, R.id.txtMeasurementLayout1, "field 'txtMeasurementLayout1'", TextInputLayout.class);
        target.txtMeasurement1 = Utils.findRequiredViewAsType(source, R.id.txtMeasurement1, "field 'txtMeasurement1'", TextInputEditText.class);
        target.txtMeasurementLayout2 = Utils.findRequiredViewAsType(source, R.id.txtMeasurementLayout2, "field 'txtMeasurementLayout2'", TextInputLayout.class);
        target.txtMeasurement2 = Utils.findRequiredViewAsType(source, R.id.txtMeasurement2, "field 'txtMeasurement2'", TextInputEditText.class);
        target.txtMeasurementLayout3 = Utils.findRequiredViewAsType(source, R.id.txtMeasurementLayout3, "field 'txtMeasurementLayout3'", TextInputLayout.class);
        target.txtMeasurement3 = Utils.findRequiredViewAsType(source, R.id.txtMeasurement3, "field 'txtMeasurement3'", TextInputEditText.class);
        target.txtMeasurementLayout4 = Utils.findRequiredViewAsType(source, R.id.txtMeasurementLayout4, "field 'txtMeasurementLayout4'", TextInputLayout.class);
        target.txtMeasurement4 = Utils.findRequiredViewAsType(source, R.id.txtMeasurement4, "field 'txtMeasurement4'", TextInputEditText.class);
    }

    @Override
    public void unbind() {

        TrackerEntryDetailMeasurementDialogV4 t = target;
        // target is cleared below, so a second unbind reaches this check and throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        t.txtMeasurementLayout1 = null;
        t.txtMeasurement1 = null;

        t.txtMeasurementLayout2 = null;
        t.txtMeasurement2 = null;

        t.txtMeasurementLayout3 = null;
        t.txtMeasurement3 = null;

        t.txtMeasurementLayout4 = null;
        t.txtMeasurement4 = null;

        // Subclass fields are cleared before the base binding releases its own.
        super.unbind();
    }
}
