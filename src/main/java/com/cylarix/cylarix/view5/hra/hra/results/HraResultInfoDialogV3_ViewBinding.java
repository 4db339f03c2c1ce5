/*
 * Connects the info dialog's views to the fragment's fields and clears them again on unbind.
 * ButterKnife.bind in the dialog finds this class by its name suffix and calls the constructor
 * with the dialog window's decor view as the search root. The constructor looks up each id and
 * casts it to the field's type. Each lookup is required, so a missing or mistyped view throws
 * before the dialog fills in any text. unlike the activity binding, there is no superclass, so
 * only the fields listed here are set and cleared.
 */
package com.cylarix.cylarix.view5.hra.hra.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class HraResultInfoDialogV3_ViewBinding implements Unbinder {
    private HraResultInfoDialogV3 target;

    /**
     * The source must be the inflated dialog content; the lookups search this view's tree for each
     * id.
     */
    public HraResultInfoDialogV3_ViewBinding(HraResultInfoDialogV3 target, View source) {
        this.target = target;

        // The background is bound first because the dialog attaches its tap-to-dismiss listener to
        // it.
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        target.imgHourglass = Utils.findRequiredViewAsType(source, R.id.imgHourglass, "field 'imgHourglass'", ImageView.class);
        target.imgRuler = Utils.findRequiredViewAsType(source, R.id.imgRuler, "field 'imgRuler'", ImageView.class);
        target.imgScale = Utils.findRequiredViewAsType(source, R.id.imgScale, "field 'imgScale'", ImageView.class);
        // The calorie panel and its children are bound for every type, even though the dialog
        // shows them only for biometrics with a recommendation.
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
        // The legend container is bound separately from its texts so the default case can hide it
        // as a whole.
        target.layoutLegend = Utils.findRequiredViewAsType(source, R.id.layoutLegend, "field 'layoutLegend'", LinearLayout.class);
        target.txtLegendTitle = Utils.findRequiredViewAsType(source, R.id.txtLegendTitle, "field 'txtLegendTitle'", TextView.class);
        target.txtRed = Utils.findRequiredViewAsType(source, R.id.txtRed, "field 'txtRed'", TextView.class);
        target.txtYellow = Utils.findRequiredViewAsType(source, R.id.txtYellow, "field 'txtYellow'", TextView.class);
        target.txtGreen = Utils.findRequiredViewAsType(source, R.id.txtGreen, "field 'txtGreen'", TextView.class);
    }

    @Override
    public void unbind() {
        HraResultInfoDialogV3 target = this.target;
        // A null target means this binding was already cleared, so a second unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled so the fragment holds no views from a dialog that has been torn
        // down.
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
