/*
 * Binds the fitness dialog's ten input views from the inflated layout onto its fields, after the
 * base binding has bound the shared views, and clears them again on unbind.
 */
package com.cylarix.cylarix.view1.trackerv4;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class TrackerEntryDetailFitnessDialogV4_ViewBinding extends TrackerEntryDetailBaseDialogV4_ViewBinding {
  private TrackerEntryDetailFitnessDialogV4 target;

  /**
   * Each lookup throws an exception naming the field when the id is missing or the view has
   * another type, so a layout mismatch shows up at bind time rather than as a null later.
   */
  public TrackerEntryDetailFitnessDialogV4_ViewBinding(TrackerEntryDetailFitnessDialogV4 target,
      View source) {
    super(target, source);

    // Kept so that unbind clears the same instance and can detect a repeat call.
    this.target = target;

    target.txtIntensityLayout = Utils.findRequiredViewAsType(source, R.id.txtIntensityLayout, "field 'txtIntensityLayout'", TextInputLayout.class);
    target.txtIntensity = Utils.findRequiredViewAsType(source, R.id.txtIntensity, "field 'txtIntensity'", TextInputEditText.class);
    target.txtDurationLayout = Utils.findRequiredViewAsType(source, R.id.txtDurationLayout, "field 'txtDurationLayout'", TextInputLayout.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", TextInputEditText.class);
    target.txtDistanceLayout = Utils.findRequiredViewAsType(source, R.id.txtDistanceLayout, "field 'txtDistanceLayout'", TextInputLayout.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextInputEditText.class);
    target.txtStepsLayout = Utils.findRequiredViewAsType(source, R.id.txtStepsLayout, "field 'txtStepsLayout'", TextInputLayout.class);
    target.txtSteps = Utils.findRequiredViewAsType(source, R.id.txtSteps, "field 'txtSteps'", TextInputEditText.class);
    target.txtCaloriesLayout = Utils.findRequiredViewAsType(source, R.id.txtCaloriesLayout, "field 'txtCaloriesLayout'", TextInputLayout.class);
    target.txtCalories = Utils.findRequiredViewAsType(source, R.id.txtCalories, "field 'txtCalories'", TextInputEditText.class);
  }

  /**
   * A second unbind throws. This class's fields are nulled before the base class clears its own,
   * the reverse of the binding order.
   */
  @Override
  public void unbind() {
    TrackerEntryDetailFitnessDialogV4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIntensityLayout = null;
    target.txtIntensity = null;
    target.txtDurationLayout = null;
    target.txtDuration = null;
    target.txtDistanceLayout = null;
    target.txtDistance = null;
    target.txtStepsLayout = null;
    target.txtSteps = null;
    target.txtCaloriesLayout = null;
    target.txtCalories = null;

    super.unbind();
  }
}
