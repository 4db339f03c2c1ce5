/*
 * Binds every @BindView field of the result info dialog to the view with the matching resource ID
 * under the given root view, and clears them all on unbind. The dialog passes its window's decor
 * view as the root when it calls ButterKnife.bind. So the dialog's content layout must already be
 * set and must contain every listed ID with the expected widget type, or the required lookup fails
 * during binding. This binding implements Unbinder directly, so it has no parent binding to call
 * on construction or unbind. After unbind, the dialog's view fields are null again, and any code
 * that touches them afterwards would throw.
 */
package com.cylarix.cylarix.view1.hraV3.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class HraResultInfoDialogV3_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the bindings as released.
   */
  private HraResultInfoDialogV3 target;

  /**
   * Each lookup is required, so a missing view or one of the wrong class stops binding at that
   * field instead of leaving it null; the fields bound before it stay set.
   */
  public HraResultInfoDialogV3_ViewBinding(HraResultInfoDialogV3 target, View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.imgHourglass = Utils.findRequiredViewAsType(source, R.id.imgHourglass, "field 'imgHourglass'", ImageView.class);
    target.imgRuler = Utils.findRequiredViewAsType(source, R.id.imgRuler, "field 'imgRuler'", ImageView.class);
    target.imgScale = Utils.findRequiredViewAsType(source, R.id.imgScale, "field 'imgScale'", ImageView.class);
    target.layoutCalorieCalculator = Utils.findRequiredViewAsType(source, R.id.layoutCalorieCalculator, "field 'layoutCalorieCalculator'", LinearLayout.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'txtAge'", TextView.class);
    target.txtHeight = Utils.findRequiredViewAsType(source, R.id.txtHeight, "field 'txtHeight'", TextView.class);
    target.txtWeight = Utils.findRequiredViewAsType(source, R.id.txtWeight, "field 'txtWeight'", TextView.class);
    target.linearLayoutMaintainWeightLeft = Utils.findRequiredViewAsType(source, R.id.linearLayoutMaintainWeightLeft, "field 'linearLayoutMaintainWeightLeft'", LinearLayout.class);
    target.linearLayoutMaintainWeightRight = Utils.findRequiredViewAsType(source, R.id.linearLayoutMaintainWeightRight, "field 'linearLayoutMaintainWeightRight'", LinearLayout.class);
    target.txtMaintainWeight = Utils.findRequiredViewAsType(source, R.id.txtMaintainWeight, "field 'txtMaintainWeight'", TextView.class);
    target.linearLayoutLoseWeightLeft = Utils.findRequiredViewAsType(source, R.id.linearLayoutLoseWeightLeft, "field 'linearLayoutLoseWeightLeft'", LinearLayout.class);
    target.linearLayoutLoseWeightRight = Utils.findRequiredViewAsType(source, R.id.linearLayoutLoseWeightRight, "field 'linearLayoutLoseWeightRight'", LinearLayout.class);
    target.txtLoseWeight = Utils.findRequiredViewAsType(source, R.id.txtLoseWeight, "field 'txtLoseWeight'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.layoutLegend = Utils.findRequiredViewAsType(source, R.id.layoutLegend, "field 'layoutLegend'", LinearLayout.class);
    target.txtLegendTitle = Utils.findRequiredViewAsType(source, R.id.txtLegendTitle, "field 'txtLegendTitle'", TextView.class);
    target.txtRed = Utils.findRequiredViewAsType(source, R.id.txtRed, "field 'txtRed'", TextView.class);
    target.txtYellow = Utils.findRequiredViewAsType(source, R.id.txtYellow, "field 'txtYellow'", TextView.class);
    target.txtGreen = Utils.findRequiredViewAsType(source, R.id.txtGreen, "field 'txtGreen'", TextView.class);
  }

  @Override
  public void unbind() {
    HraResultInfoDialogV3 target = this.target;
    // A second unbind finds no target and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the fragment's references to the dialog's views, so a
    // fragment that outlives its dialog does not keep them in memory.
    target.background = null;
    target.layoutTitle = null;
    target.txtTitle = null;
    target.imgAvatar = null;
    target.imgHourglass = null;
    target.imgRuler = null;
    target.imgScale = null;
    target.layoutCalorieCalculator = null;
    target.txtGender = null;
    target.txtAge = null;
    target.txtHeight = null;
    target.txtWeight = null;
    target.linearLayoutMaintainWeightLeft = null;
    target.linearLayoutMaintainWeightRight = null;
    target.txtMaintainWeight = null;
    target.linearLayoutLoseWeightLeft = null;
    target.linearLayoutLoseWeightRight = null;
    target.txtLoseWeight = null;
    target.txtDescription = null;
    target.layoutLegend = null;
    target.txtLegendTitle = null;
    target.txtRed = null;
    target.txtYellow = null;
    target.txtGreen = null;
  }
}
