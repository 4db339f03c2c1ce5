/*
 * Binds the measurement dialog's four layout and edit-text pairs to views in the inflated layout,
 * once the base binding has bound the shared dialog views, and clears those fields again on
 * unbind. The constructor must run before the dialog reads any of these fields. Unbind may run
 * only once, and it clears this class's fields before the base unbind runs.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class TrackerEntryDetailMeasurementDialogV3_ViewBinding extends TrackerEntryDetailBaseDialogV3_ViewBinding
{
	private TrackerEntryDetailMeasurementDialogV3 target;

	public TrackerEntryDetailMeasurementDialogV3_ViewBinding(TrackerEntryDetailMeasurementDialogV3 target, View source)
	{
		// The base bindings are filled first, so the shared dialog views are bound before this
		// subclass adds its own fields.
		super(target, source);

		this.target = target;

		// Each lookup requires a view with this id and type; the quoted text names the field if it
		// fails. The order 1 to 4 is the slot order the dialog pairs with entry values by index.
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
	public void unbind()
	{
		TrackerEntryDetailMeasurementDialogV3 target = this.target;
		// A second unbind finds target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtMeasurementLayout1 = null;
		target.txtMeasurement1 = null;
		target.txtMeasurementLayout2 = null;
		target.txtMeasurement2 = null;
		target.txtMeasurementLayout3 = null;
		target.txtMeasurement3 = null;
		target.txtMeasurementLayout4 = null;
		target.txtMeasurement4 = null;

		// Subclass fields are cleared before the base unbind, the reverse of the order used in the
		// constructor.
		super.unbind();
	}
}
