/*
 * Collects the settings of a custom personal challenge: its name, tracking by yes/no or by count,
 * frequency (per day, days per week or per challenge), days, goal and unit names. Choosing a
 * tracking type or a frequency runs onFrequencyUpdated, which shows or hides the days and goal
 * fields. Days are picked from a 1..7 or 1..30 list rather than typed. next validates the
 * combination, builds a CustomPersonalDetails, stores it and the name as the title in the JoinInfo
 * from the arguments, passes that to the listener and dismisses. Closing the dialog any other way
 * posts an event that re-enables the join button.
 */
package com.cylarix.cylarix.view1.program.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.joinProgramV3.CustomPersonalDetails;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.program.helpers.JoinChallengeHelperListener;
import com.cylarix.cylarix.view1.program.helpers.JoinInfo;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class JoinCustomChallengeDialogV3 extends BaseCylarixDialogFragment {
    /**
     * Must be set by the caller before Next is pressed, because next returns silently while it is
     * null.
     */
    public JoinChallengeHelperListener joinChallengeHelperListener;

    @BindView(R.id.txtChallengeName) TextInputEditText txtChallengeName;
    @BindView(R.id.radioButtonPerDay) RadioButton radioButtonPerDay;
    @BindView(R.id.radioButtonDaysPerWeek) RadioButton radioButtonDaysPerWeek;
    @BindView(R.id.radioButtonPerChallenge) RadioButton radioButtonPerChallenge;
    @BindView(R.id.btnNext) Button btnNext;

    @BindView(R.id.linearLayoutYesNo) LinearLayout linearLayoutYesNo;
    @BindView(R.id.linearLayoutCount) LinearLayout linearLayoutCount;
    @BindView(R.id.radioButtonYesIsGood) RadioButton radioButtonYesIsGood;
    @BindView(R.id.radioButtonTrackByYesNo) RadioButton radioButtonTrackByYesNo;
    @BindView(R.id.radioButtonTrackByCount) RadioButton radioButtonTrackByCount;
    @BindView(R.id.txtUnitsPlural) TextInputEditText txtUnitsPlural;
    @BindView(R.id.txtUnitsSingular) TextInputEditText txtUnitsSingular;


    @BindView(R.id.layoutBottom) LinearLayout layoutBottom;
    @BindView(R.id.txtDays) TextInputEditText txtDays;
    @BindView(R.id.txtGoal) TextInputEditText txtGoal;

    /**
     * Set only after next succeeds. onDismiss reads it to decide whether to post the re-enable
     * event.
     */
    private boolean nextButtonClicked = false;
    /**
     * Decor view captured at bind time. It anchors the snackbar in showErrorMessage and supplies
     * resources for its colour.
     */
    View dialogView = null;

    /**
     * Unwrapped from the arguments in onCreateDialog. next writes the title and details into it,
     * so it must be present.
     */
    JoinInfo joinInfo;
    CustomPersonalDetails customPersonalDetails;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Setup runs only when no dialog exists yet, so repeated calls return the same dialog.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_challenge_join_custom);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // Assigns dialogView and binds in one step, so both refer to the same decor view.
            ButterKnife.bind(this, dialogView = mDialog.getWindow().getDecorView());

            updateWidth();

            joinInfo = Parcels.unwrap(getArguments().getParcelable(JoinInfo.Companion.getEXTRA_JOIN_INFO()));

            radioButtonTrackByYesNo.setOnClickListener(v -> {
                showTrackByYesNo();
                onFrequencyUpdated();
            });

            radioButtonTrackByCount.setOnClickListener(v -> {
                showTrackByCount();
                onFrequencyUpdated();
            });

            // Both tracking sections, the bottom area and the days and goal fields start hidden.
            // The bottom area appears when a tracking type is chosen, and the days and goal fields
            // appear through onFrequencyUpdated.
            linearLayoutCount.setVisibility(View.GONE);
            linearLayoutYesNo.setVisibility(View.GONE);

            layoutBottom.setVisibility(View.GONE);

            // A frequency change rechecks which of the days and goal fields apply.
            radioButtonPerDay.setOnClickListener(v -> onFrequencyUpdated());
            radioButtonDaysPerWeek.setOnClickListener(v -> onFrequencyUpdated());
            radioButtonPerChallenge.setOnClickListener(v -> onFrequencyUpdated());

            ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.Branding, true);
            btnNext.setOnClickListener(v -> next());

            txtDays.setVisibility(View.GONE);
            txtGoal.setVisibility(View.GONE);
        }

        return mDialog;
    }

    public void next() {
        if (joinChallengeHelperListener == null) {
            return;
        }

        // The checks run in order. The first failure shows one snackbar and returns, so later
        // fields are not checked.
        if (txtChallengeName.getText().length() == 0) {
            showErrorMessage(getString(R.string.join_custom_dialog_enter_challenge_name));
            return;
        }

        if (!radioButtonPerDay.isChecked() && !radioButtonDaysPerWeek.isChecked() && !radioButtonPerChallenge.isChecked()) {
            showErrorMessage(getString(R.string.join_custom_dialog_enter_goal_type));
            return;
        }

        // get frequency
        CustomPersonalDetails.ChallengeFrequencyTypeEnum frequencyTypeEnum = CustomPersonalDetails.ChallengeFrequencyTypeEnum.Daily;
        // Daily is only a starting value, because the check above guarantees that one of the three
        // radios is checked.
        if (radioButtonPerDay.isChecked()) {
            frequencyTypeEnum = CustomPersonalDetails.ChallengeFrequencyTypeEnum.Daily;
        }
        if (radioButtonDaysPerWeek.isChecked()) {
            frequencyTypeEnum = CustomPersonalDetails.ChallengeFrequencyTypeEnum.PerCalendar;
        }
        if (radioButtonPerChallenge.isChecked()) {
            frequencyTypeEnum = CustomPersonalDetails.ChallengeFrequencyTypeEnum.PerChallenge;
        }

        // Empty or unparseable text leaves days or goal at 0, which the checks below treat as
        // missing. A hidden field is still parsed and keeps whatever text it last held.
        int days = 0;
        int goal = 0;
        try {
            days = Integer.parseInt(txtDays.getText().toString());
        } catch (Exception e) {

        }
        try {
            goal = Integer.parseInt(txtGoal.getText().toString());
        } catch (Exception e) {

        }

        // Per day needs a goal unless yes/no tracking is checked, including when no tracking type
        // is chosen. Yes/no per day needs neither days nor goal.
        if (radioButtonPerDay.isChecked() && !radioButtonTrackByYesNo.isChecked() && goal == 0) {
            showErrorMessage(getString(R.string.join_custom_dialog_enter_valid_goal));
            return;
        }

        // For days per week, yes/no tracking needs days, and count tracking needs both days and
        // goal. For example, days 3 with goal 0 under count fails with the days-and-goal message.
        if (radioButtonDaysPerWeek.isChecked()) {
            if (radioButtonTrackByYesNo.isChecked()) {
                if (days == 0) {
                    showErrorMessage(getString(R.string.join_custom_dialog_enter_value_for_days));
                    return;
                }
            } else {
                if (days == 0 || goal == 0) {
                    showErrorMessage(getString(R.string.join_custom_dialog_enter_days_and_goal));
                    return;
                }
            }
        }

        // For per challenge, yes/no tracking needs days picked from 1..30, and count tracking
        // needs only a goal, matching initCountTotal hiding the days field.
        if (radioButtonPerChallenge.isChecked()) {
            if (radioButtonTrackByYesNo.isChecked()) {
                if (days == 0) {
                    showErrorMessage(getString(R.string.join_custom_dialog_enter_value_for_days));
                    return;
                }
            } else {
                if (goal == 0) {
                    showErrorMessage(getString(R.string.join_custom_dialog_enter_valid_goal));
                    return;
                }
            }
        }

        // Any tracking other than yes/no, including none chosen, requires both unit names.
        if (!radioButtonTrackByYesNo.isChecked()) {
            String unitsSingular = txtUnitsSingular.getText().toString();
            String unitsPlural = txtUnitsPlural.getText().toString();

            if (unitsSingular.isEmpty() || unitsPlural.isEmpty()) {
                showErrorMessage(getString(R.string.join_custom_dialog_enter_unit_name));
                return;
            }
        }

        // The outcome is No unless the yes-is-good radio is checked. The tracker is Count unless
        // yes/no is checked, and in that case both unit names stay null.
        CustomPersonalDetails.PositiveOutcomeEnum positiveOutcomeEnum = CustomPersonalDetails.PositiveOutcomeEnum.No;
        if (radioButtonYesIsGood.isChecked()) {
            positiveOutcomeEnum = CustomPersonalDetails.PositiveOutcomeEnum.Yes;
        }
        CustomPersonalDetails.TrackerTypeEnum trackerTypeEnum = CustomPersonalDetails.TrackerTypeEnum.Count;
        String unitsPlural = null;
        String unitsSingular = null;
        if (radioButtonTrackByYesNo.isChecked()) {
            trackerTypeEnum = CustomPersonalDetails.TrackerTypeEnum.YesNo;
        } else {
            trackerTypeEnum = CustomPersonalDetails.TrackerTypeEnum.Count;
            unitsSingular = txtUnitsSingular.getText().toString();
            unitsPlural = txtUnitsPlural.getText().toString();
        }

        String challengeName = txtChallengeName.getText().toString();
        // Days and goal are passed as parsed, so a field that doesn't apply to the chosen mode is
        // sent as 0 or as its leftover value.
        customPersonalDetails = new CustomPersonalDetails(challengeName,
                days,
                goal,
                frequencyTypeEnum,
                positiveOutcomeEnum,
                trackerTypeEnum,
                unitsSingular,
                unitsPlural);

        // Set before dismiss so that onDismiss, which runs as part of dismissing, skips the
        // re-enable event.
        nextButtonClicked = true;

        joinInfo.setTitle(challengeName);
        joinInfo.setCustomPersonalDetails(customPersonalDetails);
        joinChallengeHelperListener.pickedCustomOptions(joinInfo);

        JoinCustomChallengeDialogV3.this.dismiss();
    }

    public void showErrorMessage(String message) {
        // The cast below assumes the snackbar view's layout params are FrameLayout.LayoutParams.
        Snackbar snackbar = Snackbar.make(dialogView, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)sbView.getLayoutParams();

        // Converts 20dp to pixels for the screen density, for example 40 px at density 2.0. That
        // amount is added to both side margins.
        int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        params.setMargins(params.leftMargin + margin,
                params.topMargin,
                params.rightMargin + margin,
                params.bottomMargin);
        sbView.setLayoutParams(params);
        TextView snackBarTextView = (TextView) sbView.findViewById(R.id.snackbar_text);
        snackBarTextView.setTextColor(Color.WHITE);
        snackBarTextView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);


        snackbar.getView().setBackgroundColor(dialogView.getResources().getColor(R.color.blue));
        snackbar.show();
    }

    /**
     * Checks the radio itself, so it works when called from code as well as from the click. It
     * shows the yes/no section and bottom area and relabels the three frequency radios with yes/no
     * wording, leaving the chosen frequency unchanged.
     */
    public void showTrackByYesNo() {
        dismissKeyboard();

        radioButtonTrackByYesNo.setChecked(true);
        linearLayoutYesNo.setVisibility(View.VISIBLE);
        linearLayoutCount.setVisibility(View.GONE);

        layoutBottom.setVisibility(View.VISIBLE);

        radioButtonPerDay.setText(getString(R.string.join_custom_dialog_every_day));
        radioButtonDaysPerWeek.setText(getString(R.string.join_custom_dialog_days_per_week));
        radioButtonPerChallenge.setText(getString(R.string.join_custom_dialog_total_challenge));
    }

    /**
     * The count counterpart of showTrackByYesNo, with per-day and per-challenge wording on the
     * radios.
     */
    public void showTrackByCount() {
        dismissKeyboard();

        radioButtonTrackByCount.setChecked(true);
        linearLayoutYesNo.setVisibility(View.GONE);
        linearLayoutCount.setVisibility(View.VISIBLE);
        layoutBottom.setVisibility(View.VISIBLE);

        radioButtonPerDay.setText(getString(R.string.join_custom_dialog_per_day));
        radioButtonDaysPerWeek.setText(getString(R.string.join_custom_dialog_days_per_week));
        radioButtonPerChallenge.setText(getString(R.string.join_custom_dialog_per_challenge));
    }

    /**
     * The three checks are independent. With one frequency checked exactly one init method runs.
     * With none checked, the days and goal fields keep their current visibility.
     */
    private void onFrequencyUpdated() {
        dismissKeyboard();

        if (radioButtonPerDay.isChecked()) {
            if (radioButtonTrackByYesNo.isChecked()) {
                initYesNoEveryDay();
            } else {
                initCountPerDay();
            }
        }
        if (radioButtonDaysPerWeek.isChecked()) {
            if (radioButtonTrackByYesNo.isChecked()) {
                initYesNoPerWeek();
            } else {
                initCountPerWeek();
            }
        }
        if (radioButtonPerChallenge.isChecked()) {
            if (radioButtonTrackByYesNo.isChecked()) {
                initYesNoTotal();
            } else {
                initCountTotal();
            }
        }
    }

    private void initYesNoEveryDay() {
        txtDays.setVisibility(View.GONE);
        txtGoal.setVisibility(View.GONE);
    }

    /**
     * Yes/no per week asks only for days, from 1 to 7.
     */
    private void initYesNoPerWeek() {

        setFrequency1to7();
        txtGoal.setVisibility(View.GONE);
    }

    /**
     * Yes/no per challenge asks only for days, from 1 to 30.
     */
    private void initYesNoTotal() {
        setFrequency1to30();
        txtGoal.setVisibility(View.GONE);
    }

    private void initCountPerDay() {
        txtDays.setVisibility(View.GONE);
        txtGoal.setVisibility(View.VISIBLE);
    }

    private void initCountPerWeek() {
        setFrequency1to7();
        txtGoal.setVisibility(View.VISIBLE);
    }

    /**
     * Count per challenge asks only for a goal, matching next, which checks only the goal for that
     * case.
     */
    private void initCountTotal() {
        txtDays.setVisibility(View.GONE);
        txtGoal.setVisibility(View.VISIBLE);
    }

    /**
     * Making the days field non-focusable keeps the keyboard closed, and a tap opens the picker
     * instead. The focus listener covers focus reaching the field by another route. Both listeners
     * replace those set by setFrequency1to30, so switching frequency changes the range.
     */
    private void setFrequency1to7() {
        txtDays.setVisibility(View.VISIBLE);
        txtDays.setFocusable(false);
        txtDays.setOnClickListener(v -> showDialog(7, getString(R.string.join_custom_dialog_days_per_week)));
        txtDays.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showDialog(7, getString(R.string.join_custom_dialog_days_per_week));
            }
        });

    }

    /**
     * Same as setFrequency1to7, but with 30 choices under the days-per-month title.
     */
    private void setFrequency1to30() {
        txtDays.setVisibility(View.VISIBLE);
        txtDays.setFocusable(false);
        txtDays.setOnClickListener(v -> showDialog(30, getString(R.string.join_custom_dialog_days_per_month)));
        txtDays.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showDialog(30, getString(R.string.join_custom_dialog_days_per_month));
            }
        });

    }

    private void showDialog(final int days, String title) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(btnNext.getWindowToken(), 0);

        // Labels run from "1" to the given count, so a list index maps to the value index + 1. For
        // example, with 7 items, picking index 2 writes "3" into txtDays.
        final String[] items = new String[days];
        for (int i = 0; i < days; i++) {
            items[i] = Integer.toString(i + 1);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);


        // The -1 starts the list with no item selected. Cancel only closes the list and leaves
        // txtDays unchanged.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                txtDays.setText(Integer.toString(item + 1));
                dialog.dismiss();

            }

        });
        builder.setNegativeButton(getString(R.string.general_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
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
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posts EnableChallengeJoinButton only when the dialog closes without a successful next,
        // such as on a touch outside it.
        if (!nextButtonClicked) {
            EventBus.getDefault().post(new BasicEvent(EventType.EnableChallengeJoinButton));
        }

    }

    /**
     * Needs an attached context and hides the keyboard using btnNext's window token.
     */
    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(btnNext.getWindowToken(), 0);
    }

}
