/*
 * Shows a popup that explains one kind of health-assessment result, chosen by the public type
 * field. onCreateDialog restores that type from saved state if it is unset, then builds and caches
 * the dialog only once. It binds the views through ButterKnife and fills in the title, description
 * and colour legend for that type. For biometrics, if the arguments carry a wrapped UserMetrics,
 * it also shows a calorie panel whose two bars are sized by handleProgress. Any dismissal also
 * dismisses the fragment through onDismiss.
 */
package com.cylarix.cylarix.view5.hra.hra.results;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
    //************************* UI Elements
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
    //************************* Incoming Data
    public HraConditionTpe type;

    /**
     * Argument key for a Parceler-wrapped UserMetrics; the calorie panel is shown only when this
     * key is present.
     */
    public static String EXTRA_CALORIE_RECOMENDATION = "EXTRA_CALORIE_RECOMENDATION";
    /**
     * Unwrapped from the arguments in the biometrics case and used only to fill the calorie panel.
     */
    UserMetrics recommendation;

    private static final String STATE_TYPE = "STATE_TYPE";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enum type is saved as a Serializable so a recreated fragment can rebuild the same
        // content.
        outState.putSerializable(STATE_TYPE, type);
    }

/*************************************************************************************************
    Public Implementation of BaseCylarixDialogFragment
    *************************************************************************************************/
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the saved state only when no caller has set the type, so a freshly assigned type
        // takes precedence. The type must be non-null by the time the switch below runs.
        if (type == null && savedInstanceState != null) {
            type = (HraConditionTpe) savedInstanceState.getSerializable(STATE_TYPE);
        }
        // The dialog is built once; later calls return the cached mDialog with its content already
        // filled.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view5_dialog_hra_result_info3);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Binding must come before any view field is used below, or those fields are still
            // null.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());
            updateWidth();
            // Tapping the outer background closes the popup, together with
            // cancel-on-touch-outside.
            background.setOnClickListener(view -> {
                mDialog.dismiss();
            });
            // Routes the dialog's dismissal to onDismiss below, so the fragment goes away with the
            // dialog.
            mDialog.setOnDismissListener(this);


            BrandHelper.setLinearLayoutBackgroundNoAlpha(layoutTitle);

            int progress;
            switch (type) {
                case biometrics:
                    txtTitle.setText(getString(R.string.hra_result_info_dialog_how_are_numbers));

                    // In the biometrics case, arguments must be present; without the extra key the
                    // calorie panel stays hidden.
                    if (getArguments().containsKey(EXTRA_CALORIE_RECOMENDATION)) {
                        recommendation = Parcels.unwrap(getArguments().getParcelable(EXTRA_CALORIE_RECOMENDATION));

                        BrandHelper.transparentImageToBrandColor(imgAvatar);
                        BrandHelper.transparentImageToBrandColor(imgHourglass);
                        BrandHelper.transparentImageToBrandColor(imgRuler);
                        BrandHelper.transparentImageToBrandColor(imgScale);

                        layoutCalorieCalculator.setVisibility(View.VISIBLE);

                        // Upper-cases only the first character and keeps the rest, for example
                        // "female" becomes "Female".
                        String gender = recommendation.getGender().substring(0, 1).toUpperCase() + recommendation.getGender().substring(1);
                        txtGender.setText(gender);
                        txtAge.setText(Integer.toString(recommendation.getAge()));
                        txtWeight.setText(recommendation.getUserConvertedWeight());
                        txtHeight.setText(recommendation.getUserConvertedHeight());
                        try {
                            // Bar length as a percentage of the daily limit. For example, 1500 /
                            // 2000 × 100 = 75. If the calculation throws, the bar falls back to
                            // 10.
                            progress =(int) ((recommendation.getDailyWeightLossLimit() / recommendation.getDailyLimit()) * 100.0f) ;
                        } catch (Exception e){
                            progress = 10;
                        }
                        // "%,d" groups digits by locale, so 2000 shows as "2,000"; the cast drops
                        // any fraction.
                        txtMaintainWeight.setText(getString(R.string.general_calories_with_value,  String.format("%,d", (int) recommendation.getDailyLimit())));
                        // The maintain-weight bar is always full, so it is the reference the
                        // lose-weight bar is compared against.
                        handleProgress(100, linearLayoutMaintainWeightLeft, linearLayoutMaintainWeightRight, txtMaintainWeight);
                        txtLoseWeight.setText(getString(R.string.general_calories_with_value, String.format("%,d", (int) recommendation.getDailyWeightLossLimit())));
                        handleProgress(progress, linearLayoutLoseWeightLeft, linearLayoutLoseWeightRight, txtLoseWeight);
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
                // Any other type gets the age text and no colour legend.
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
     * Splits a row between two zero-width children by layout weight, so the share follows the
     * percent: 75 gives weights 0.75 and 0.25. The height of 60 is in pixels, since LayoutParams
     * takes raw pixels.
     */
    private void handleProgress(int percent, LinearLayout start, LinearLayout end, TextView txt) {
        float end1 = (float) (percent / 100.0);
        // Only the filled part takes the brand colour; the remainder keeps its layout background.
        BrandHelper.setLinearLayoutBackgroundNoAlpha(start);
        LinearLayout.LayoutParams startlp =new LinearLayout.LayoutParams(0, 60, end1);
        LinearLayout.LayoutParams endlp =new LinearLayout.LayoutParams(0, 60,1 - end1);
        start.setLayoutParams(startlp);
        end.setLayoutParams(endlp);


    }
    //************************* Dialog Callback
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Dismissing the fragment too keeps it from lingering in the fragment manager after its
        // dialog has closed.
        this.dismiss();
    }
}
