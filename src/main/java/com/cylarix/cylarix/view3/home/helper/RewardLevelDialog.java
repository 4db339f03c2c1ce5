/*
 * Shows a centered dialog for one reward level: its reward name, its amount with grouping
 * separators followed by the currency name, an optional HTML description, and a star animation
 * that plays once the dialog is built. The level and the currency name arrive as Parceler-wrapped
 * arguments and are unwrapped when the dialog is first built. The dialog is built once per
 * instance and rebuilt after dismissal, because onDismiss clears mDialog.
 */
package com.cylarix.cylarix.view3.home.helper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network2.AcheivementLevel;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.BrandHelper;

import java.text.NumberFormat;

import org.parceler.Parcels;

public class RewardLevelDialog extends BaseCylarixDialogFragment {
    public static final String EXTRA_REWARD_LEVEL = "EXTRA_REWARD_LEVEL";
    public static final String EXTRA_CURRENCY_NAME = "EXTRA_CURRENCY_NAME";
    @BindView(R.id.txtLevelName)
    TextView txtLevelName;
    @BindView(R.id.txtPoints)
    TextView txtPoints;
    @BindView(R.id.layoutDescription)
    LinearLayout layoutDescription;
    @BindView(R.id.htmlRewardLevelDescription)
    WebView htmlRewardLevelDescription;
    @BindView(R.id.starAnimation)
    LottieAnimationView starAnimation;
    AcheivementLevel level;
    String currencyName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            //set layout
            mDialog.setContentView(R.layout.view3_dialog_home_reward);

            //set various dialog settings
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            ButterKnife.bind(RewardLevelDialog.this, mDialog.getWindow().getDecorView());


            // Expects the arguments to hold both keys before the dialog is shown; they are read
            // here, after the views are bound.
            level = Parcels.unwrap(getArguments().getParcelable(EXTRA_REWARD_LEVEL));
            currencyName = Parcels.unwrap(getArguments().getParcelable(EXTRA_CURRENCY_NAME));
            updateWidth();

            Drawable starIcon = getResources().getDrawable(R.drawable.svg_star_home_points);
            starIcon.setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_ATOP);

            txtLevelName.setText(level.getReward());
            // The amount is formatted for the default locale, so 12500 with currency Points shows
            // as 12,500 Points in an English locale.
            txtPoints.setText(NumberFormat.getIntegerInstance().format(level.getAmount()) + " " + currencyName);
            // A null or empty description hides the whole description layout instead of loading an
            // empty page.
            if (level.getDescription() != null && level.getDescription().length() > 0) {
                String description = level.getDescription();
                // The description is wrapped in a body with a DDDDDD background, and every fefefe
                // in the assembled markup, including any inside the description, becomes DDDDDD.
                htmlRewardLevelDescription.loadDataWithBaseURL("x-data://base", ("<html><body style='background-color: #DDDDDD;'>" + description + "</body></html>").replace("fefefe", "DDDDDD"), "text/html", "UTF-8", null);
            } else {
                layoutDescription.setVisibility(View.GONE);
            }

            starAnimation.playAnimation();
        }
        return mDialog;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The next onCreateDialog then unwraps the arguments and binds the views again.
        mDialog = null;
        System.gc();
    }
}
