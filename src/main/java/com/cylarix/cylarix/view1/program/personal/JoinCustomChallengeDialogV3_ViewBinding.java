/*
 * Binds the custom-challenge dialog's views to the dialog object's fields and clears them again.
 * The constructor looks up each view by id in the given source view and assigns it to the matching
 * field: the name, unit, day and goal inputs, the tracking-mode and goal-period radio buttons, the
 * two option layouts, the bottom layout and the next button. unbind then sets every one of those
 * fields back to null. The binding can be cleared only once.
 */
package com.cylarix.cylarix.view1.program.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.meritain.CylaRix.R;

public class JoinCustomChallengeDialogV3_ViewBinding implements Unbinder {
  /**
   * Holds the dialog only until unbind runs; null afterwards marks the bindings as cleared.
   */
  private JoinCustomChallengeDialogV3 target;

  /**
   * Each lookup requires the view to exist in source with the stated type;
   * Utils.findRequiredViewAsType throws otherwise, and the quoted field name goes into its error
   * message, so the layout must contain all fifteen ids.
   */
  public JoinCustomChallengeDialogV3_ViewBinding(JoinCustomChallengeDialogV3 target, View source) {
    this.target = target;

    target.txtChallengeName = Utils.findRequiredViewAsType(source, R.id.txtChallengeName, "field 'txtChallengeName'", TextInputEditText.class);
    target.radioButtonTrackByYesNo = Utils.findRequiredViewAsType(source, R.id.radioButtonTrackByYesNo, "field 'radioButtonTrackByYesNo'", RadioButton.class);
    target.radioButtonTrackByCount = Utils.findRequiredViewAsType(source, R.id.radioButtonTrackByCount, "field 'radioButtonTrackByCount'", RadioButton.class);
    target.linearLayoutYesNo = Utils.findRequiredViewAsType(source, R.id.linearLayoutYesNo, "field 'linearLayoutYesNo'", LinearLayout.class);
    target.radioButtonYesIsGood = Utils.findRequiredViewAsType(source, R.id.radioButtonYesIsGood, "field 'radioButtonYesIsGood'", RadioButton.class);
    target.linearLayoutCount = Utils.findRequiredViewAsType(source, R.id.linearLayoutCount, "field 'linearLayoutCount'", LinearLayout.class);
    target.txtUnitsSingular = Utils.findRequiredViewAsType(source, R.id.txtUnitsSingular, "field 'txtUnitsSingular'", TextInputEditText.class);
    target.txtUnitsPlural = Utils.findRequiredViewAsType(source, R.id.txtUnitsPlural, "field 'txtUnitsPlural'", TextInputEditText.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.radioButtonPerDay = Utils.findRequiredViewAsType(source, R.id.radioButtonPerDay, "field 'radioButtonPerDay'", RadioButton.class);
    target.radioButtonDaysPerWeek = Utils.findRequiredViewAsType(source, R.id.radioButtonDaysPerWeek, "field 'radioButtonDaysPerWeek'", RadioButton.class);
    target.radioButtonPerChallenge = Utils.findRequiredViewAsType(source, R.id.radioButtonPerChallenge, "field 'radioButtonPerChallenge'", RadioButton.class);
    target.txtDays = Utils.findRequiredViewAsType(source, R.id.txtDays, "field 'txtDays'", TextInputEditText.class);
    target.txtGoal = Utils.findRequiredViewAsType(source, R.id.txtGoal, "field 'txtGoal'", TextInputEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    JoinCustomChallengeDialogV3 target = this.target;
    // A second unbind call finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first ensures that any later unbind call throws.
    this.target = null;

    // Dropping every view reference stops the dialog object from keeping the view tree reachable
    // after unbinding.
    target.txtChallengeName = null;
    target.radioButtonTrackByYesNo = null;
    target.radioButtonTrackByCount = null;
    target.linearLayoutYesNo = null;
    target.radioButtonYesIsGood = null;
    target.linearLayoutCount = null;
    target.txtUnitsSingular = null;
    target.txtUnitsPlural = null;
    target.layoutBottom = null;
    target.radioButtonPerDay = null;
    target.radioButtonDaysPerWeek = null;
    target.radioButtonPerChallenge = null;
    target.txtDays = null;
    target.txtGoal = null;
    target.btnNext = null;
  }
}
