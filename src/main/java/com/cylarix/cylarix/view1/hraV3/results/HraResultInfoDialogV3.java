/*
 * Shows a dialog fragment that explains one section of the HRA results; the enum in type selects
 * the title, description and colour-legend labels. The caller sets type before the dialog is
 * shown. onSaveInstanceState stores it and onCreateDialog restores it when it is null, so a
 * recreated fragment rebuilds the same text. onCreateDialog builds the dialog once, binds the
 * views and fills them. Only in the biometrics case, and only if the arguments carry a
 * Parceler-wrapped UserMetrics, it fills the calorie calculator, whose bar widths handleProgress
 * sets. Tapping the background or dismissing the dialog removes the fragment.
 */
package com.cylarix.cylarix.view1.hraV3.results;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.result.HraConditionTpe;
import com.cylarix.cylarix.network1.v3Hra.result.UserMetrics;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.BrandHelper;

import org.parceler.Parcels;

public class HraResultInfoDialogV3 extends BaseCylarixDialogFragment {

    @BindView(R.id.background)
    LinearLayout background;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.imgHourglass)
    ImageView imgHourglass;
    @BindView(R.id.imgRuler)
    ImageView imgRuler;
    @BindView(R.id.imgScale)
    ImageView imgScale;
    @BindView(R.id.layoutCalorieCalculator)
    LinearLayout layoutCalorieCalculator;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.txtAge)
    TextView txtAge;
    @BindView(R.id.txtHeight)
    TextView txtHeight;
    @BindView(R.id.txtWeight)
    TextView txtWeight;
    @BindView(R.id.linearLayoutMaintainWeightLeft)
    LinearLayout linearLayoutMaintainWeightLeft;
    @BindView(R.id.linearLayoutMaintainWeightRight)
    LinearLayout linearLayoutMaintainWeightRight;
    @BindView(R.id.txtMaintainWeight)
    TextView txtMaintainWeight;
    @BindView(R.id.linearLayoutLoseWeightLeft)
    LinearLayout linearLayoutLoseWeightLeft;
    @BindView(R.id.linearLayoutLoseWeightRight)
    LinearLayout linearLayoutLoseWeightRight;
    @BindView(R.id.txtLoseWeight)
    TextView txtLoseWeight;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.layoutLegend)
    LinearLayout layoutLegend;
    @BindView(R.id.txtLegendTitle)
    TextView txtLegendTitle;
    @BindView(R.id.txtRed)
    TextView txtRed;
    @BindView(R.id.txtYellow)
    TextView txtYellow;
    @BindView(R.id.txtGreen)
    TextView txtGreen;

    /**
     * Must be non-null by the time onCreateDialog reaches the switch, either set by the caller or
     * restored from saved state; a switch on a null enum throws NullPointerException.
     */
    public HraConditionTpe type;
    /**
     * Filled only in the biometrics case, when the arguments hold EXTRA_CALORIE_RECOMENDATION.
     */
    UserMetrics recommendation;

    /**
     * Argument key for a UserMetrics wrapped with Parcels.wrap; it is read back with
     * Parcels.unwrap.
     */
    public static String EXTRA_CALORIE_RECOMENDATION = "EXTRA_CALORIE_RECOMENDATION";

    private static final String STATE_TYPE = "STATE_TYPE";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enum is stored as a Serializable, so it survives activity recreation without the
        // caller setting it again.
        outState.putSerializable(STATE_TYPE, type);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Restores only when type is still unset, so a value the caller assigned is never
        // overwritten by saved state.
        if (type == null && savedInstanceState != null) {
            type = (HraConditionTpe) savedInstanceState.getSerializable(STATE_TYPE);
        }
        // When mDialog already holds a dialog, it is returned unchanged and none of the setup or
        // text filling below runs again.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_hra_result_info3);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // Binding has to happen before any @BindView field below is touched; until then those
            // fields are null.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            updateWidth();
            // Together with cancel-on-touch-outside, a tap on the outer background layout also
            // closes the dialog.
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            // Routes the dialog's dismissal to onDismiss, which also dismisses the fragment.
            mDialog.setOnDismissListener(this);

            BrandHelper.setLinearLayoutBackgroundNoAlpha(layoutTitle);

            switch (type) {
                case biometrics:
                    txtTitle.setText(getString(R.string.hra_result_info_dialog_how_are_numbers));
                    // getArguments() must be non-null here; without the metrics key the calculator
                    // block is hidden and only the texts are set.
                    if (getArguments().containsKey(EXTRA_CALORIE_RECOMENDATION)) {
                        recommendation = Parcels.unwrap(getArguments().getParcelable(EXTRA_CALORIE_RECOMENDATION));
                        BrandHelper.transparentImageToBrandColor(imgAvatar);
                        BrandHelper.transparentImageToBrandColor(imgHourglass);
                        BrandHelper.transparentImageToBrandColor(imgRuler);
                        BrandHelper.transparentImageToBrandColor(imgScale);
                        layoutCalorieCalculator.setVisibility(View.VISIBLE);
                        // Upper-cases the first character and keeps the rest, e.g. "female"
                        // becomes "Female"; the gender string needs at least one character, or
                        // substring throws.
                        String gender = recommendation.getGender().substring(0, 1).toUpperCase() + recommendation.getGender().substring(1);
                        txtGender.setText(gender);
                        txtAge.setText(Integer.toString(recommendation.getAge()));
                        txtWeight.setText(recommendation.getUserConvertedWeight());
                        txtHeight.setText(recommendation.getUserConvertedHeight());
                        // Fallback bar width of 10 percent, kept only when the ratio below throws.
                        int loseWeightProgress = 10;
                        try {
                            // The loss limit as a percentage of the daily limit, truncated toward
                            // zero by the int cast.
                            loseWeightProgress = (int) (recommendation.getDailyWeightLossLimit() / recommendation.getDailyLimit() * 100f);
                        } catch (Exception ex) { }
                        // "%,d" adds the default locale's grouping separators, e.g. 2000 becomes
                        // "2,000"; the cast drops any fraction first.
                        txtMaintainWeight.setText(getString(R.string.general_calories_with_value, String.format("%,d", (int) recommendation.getDailyLimit())));
                        // The maintain bar is always drawn full width, so the lose bar shows its
                        // limit relative to it.
                        handleProgress(100, linearLayoutMaintainWeightLeft, linearLayoutMaintainWeightRight, txtMaintainWeight);
                        txtLoseWeight.setText(getString(R.string.general_calories_with_value,String.format("%,d", (int) recommendation.getDailyWeightLossLimit())));
                        handleProgress(loseWeightProgress, linearLayoutLoseWeightLeft, linearLayoutLoseWeightRight, txtLoseWeight);
                    } else {
                        layoutCalorieCalculator.setVisibility(View.GONE);
                    }
                    txtDescription.setText(getString(R.string.hra_result_info_dialog_just_like_a_car));
                    txtLegendTitle.setText(getString(R.string.hra_result_info_dialog_range_key));
                    txtRed.setText(getString(R.string.hra_result_info_dialog_high));
                    txtYellow.setText(getString(R.string.hra_result_info_dialog_moderate));
                    txtGreen.setText(getString(R.string.hra_result_info_dialog_low));
                    break;

                case habits:
                    txtTitle.setText(getString(R.string.hra_result_info_dialog_what_habits));
                    layoutCalorieCalculator.setVisibility(View.GONE);
                    txtDescription.setText(getString(R.string.hra_result_info_dialog_sum_of_habits));
                    txtLegendTitle.setText(getString(R.string.hra_result_info_dialog_level_key));
                    txtRed.setText(getString(R.string.hra_result_info_dialog_novice));
                    txtYellow.setText(getString(R.string.hra_result_info_dialog_learning));
                    txtGreen.setText(getString(R.string.hra_result_info_dialog_mastered));
                    break;

                case dimensions:
                    txtTitle.setText(getString(R.string.hra_result_info_dialog_what_strengths));
                    layoutCalorieCalculator.setVisibility(View.GONE);
                    txtDescription.setText(getString(R.string.hra_result_info_dialog_most_people));
                    txtLegendTitle.setText(getString(R.string.hra_result_info_dialog_level_key));
                    txtRed.setText(getString(R.string.hra_result_info_dialog_novice));
                    txtYellow.setText(getString(R.string.hra_result_info_dialog_learning));
                    txtGreen.setText(getString(R.string.hra_result_info_dialog_mastered));
                    break;

                case conditions:
                    txtTitle.setText(getString(R.string.hra_result_info_dialog_what_conditions));
                    layoutCalorieCalculator.setVisibility(View.GONE);
                    txtDescription.setText(getString(R.string.hra_result_info_dialog_just_like_a_car));
                    txtLegendTitle.setText(getString(R.string.hra_result_info_dialog_risk_key));
                    txtRed.setText(getString(R.string.hra_result_info_dialog_high));
                    txtYellow.setText(getString(R.string.hra_result_info_dialog_moderate));
                    txtGreen.setText(getString(R.string.hra_result_info_dialog_low));
                    break;

                // Any other enum value gets its own title and description and hides the legend
                // entirely.
                default:
                    txtTitle.setText(getString(R.string.hra_result_info_dialog_agegage));
                    layoutCalorieCalculator.setVisibility(View.GONE);
                    txtDescription.setText(getString(R.string.hra_result_info_dialog_agegage_desc));
                    layoutLegend.setVisibility(View.GONE);
                    break;
            }
        }

        return mDialog;
    }

    /**
     * Splits a row between two layouts by layout weight: the left part, filled with the brand
     * colour, takes progressPercent of the width and the right part takes the rest. For example,
     * 75 gives weights 0.75 and 0.25. Both parts get zero width and a fixed height of 60, so the
     * weights alone set their widths. Values above 100 give the right part a negative weight.
     */
    private void handleProgress(int progressPercent, LinearLayout linearLayoutLeft, LinearLayout linearLayoutRight, TextView textView) {

        // Dividing by 100.0 keeps the fraction; integer division would turn 75 into 0.
        float progress = (float) (progressPercent / 100.0);
        BrandHelper.setLinearLayoutBackgroundNoAlpha(linearLayoutLeft);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 60, progress);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, 60, 1.000f - progress);
        linearLayoutLeft.setLayoutParams(params);
        linearLayoutRight.setLayoutParams(params2);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }
}
