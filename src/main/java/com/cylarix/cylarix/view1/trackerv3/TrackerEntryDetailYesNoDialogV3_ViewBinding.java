/*
 * Binds the yes/no dialog's two radio buttons after the base binding has bound the shared views,
 * and clears them before the base unbind.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class TrackerEntryDetailYesNoDialogV3_ViewBinding extends TrackerEntryDetailBaseDialogV3_ViewBinding
{
	private TrackerEntryDetailYesNoDialogV3 target;

	public TrackerEntryDetailYesNoDialogV3_ViewBinding(TrackerEntryDetailYesNoDialogV3 target, View source)
	{
		super(target, source);

		this.target = target;

		// Each radio button must exist in the inflated layout as a RadioButton, or the lookup
		// fails and names the field.
		target.radioButtonNo = Utils.findRequiredViewAsType(source, R.id.radioButtonNo, "field 'radioButtonNo'", RadioButton.class);
		target.radioButtonYes = Utils.findRequiredViewAsType(source, R.id.radioButtonYes, "field 'radioButtonYes'", RadioButton.class);
	}

	@Override
	public void unbind()
	{
		TrackerEntryDetailYesNoDialogV3 target = this.target;
		// A repeat unbind throws, because target was cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.radioButtonNo = null;
		target.radioButtonYes = null;

		super.unbind();
	}
}
