/*
 * Binds the fitness dialog's ten intensity, duration, distance, steps and calories views by
 * resource id after the base class binds its own views, and clears them again on unbind.
 * ButterKnife's required lookup throws when a view is missing or has the wrong type, so the layout
 * must hold every one of these ids.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class TrackerEntryDetailFitnessDialogV3_ViewBinding extends TrackerEntryDetailBaseDialogV3_ViewBinding {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private TrackerEntryDetailFitnessDialogV3 target;

  public TrackerEntryDetailFitnessDialogV3_ViewBinding(TrackerEntryDetailFitnessDialogV3 target,
      View source) {
    // The base class binds the shared views first, such as the date picker and Save button.
    super(target, source);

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

  @Override
  public void unbind() {
    TrackerEntryDetailFitnessDialogV3 target = this.target;
    // A second unbind is refused, so each binding can be cleared only once.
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

    // The subclass fields are cleared before the base class clears the shared ones.
    super.unbind();
  }
}
