/*
 * Builds and runs the fitness tracker-entry dialog, with fields for intensity, duration, distance,
 * steps and calories. Once the authentication result arrives, renderDialog sets up each field from
 * its entry type and stored value and adds validation and focus listeners. Leaving duration or
 * distance fills in the other derived fields from the intensity option and the user's weight and
 * units. The dirty flags, shared by all listeners, make sure a field the user typed or one already
 * filled is not overwritten. The Save button's look follows validateFields, and onPrepareToSubmit
 * writes the field texts back into the entry values.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CommonValidationV3;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue;
import com.cylarix.cylarix.network1.getTrackerV3.OptionV3;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerEntryTypeV3;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.ButtonHelper;

import java.util.ArrayList;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TrackerEntryDetailFitnessDialogV3 extends TrackerEntryDetailBaseDialogV3 implements DatePickerDialog.OnDateSetListener {

    /**
     * Resolved lazily on first getValue(), which happens inside onCreateDialog.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    @BindView(R.id.txtIntensityLayout)
    TextInputLayout txtIntensityLayout;
    @BindView(R.id.txtIntensity)
    TextInputEditText txtIntensity;
    @BindView(R.id.txtDurationLayout)
    TextInputLayout txtDurationLayout;
    @BindView(R.id.txtDuration)
    TextInputEditText txtDuration;
    @BindView(R.id.txtDistanceLayout)
    TextInputLayout txtDistanceLayout;
    @BindView(R.id.txtDistance)
    TextInputEditText txtDistance;
    @BindView(R.id.txtStepsLayout)
    TextInputLayout txtStepsLayout;
    @BindView(R.id.txtSteps)
    TextInputEditText txtSteps;
    @BindView(R.id.txtCaloriesLayout)
    TextInputLayout txtCaloriesLayout;
    @BindView(R.id.txtCalories)
    TextInputEditText txtCalories;

    /**
     * Each list starts empty, so a field with no entry type validates against nothing;
     * renderDialog swaps in the entry type's own EntryValidations when the type exists.
     */
    ArrayList<CommonValidationV3> intensityValidations = new ArrayList<>();
    ArrayList<CommonValidationV3> durationValidations = new ArrayList<>();
    ArrayList<CommonValidationV3> distanceValidations = new ArrayList<>();
    ArrayList<CommonValidationV3> stepsValidations = new ArrayList<>();
    ArrayList<CommonValidationV3> calorieValidations = new ArrayList<>();


    /**
     * A dirty field is one the user filled or one already auto-filled; derived values are written
     * only into fields that are not dirty, so user input is never replaced.
     */
    boolean distanceIsDirty = false;
    boolean durationIsDirty = false;
    boolean stepsIsDirty = false;
    boolean caloriesIsDirty = false;
    /**
     * Only fields that were actually set up are added; hidden fields stay out.
     */
    private ArrayList<TextInputEditText> activeTextFields = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog is built only once; later calls return the same mDialog instance.
        if (mDialog == null) {
            service = FakeDaggerNetworking.getCylaRixService();
            initCommon1(R.layout.view1_dialog_tracker_entry_detail_fitness);
            // The observer is tied to this dialog's lifecycle, so it stops when the dialog is
            // destroyed.
            authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
                @Override
                public void onChanged(final AuthenticateV3Result authenticateResult) {
                    // Null results are skipped and the observer stays registered until real data
                    // comes in.
                    if (authenticateResult == null) {
                        Timber.d("Received Null");
                        return;
                    }
                    // The observer removes itself after the first real result, so renderDialog and
                    // its listeners are set up only once.
                    authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                    // The entry types and values read by renderDialog become available only after
                    // this call, so it must come before renderDialog.
                    initCommon2(authenticateResult, service);//! Do this after data is loaded

                    renderDialog(authenticateResult);
                }
            });
        }

        return mDialog;
    }


    CylaRixService service;

    /**
     * Field setup has to come before validateFields and the dirty checks below, because both read
     * the text that initTextField puts into each field.
     */
    private void renderDialog(AuthenticateV3Result authenticateResult) {
        initIntensity();
        initTextField("Duration", getString(R.string.view_tracker_duration), txtDuration, txtDurationLayout);

        // getEntryTypeByName is called twice here, once to check for null and once to read the
        // validations.
        if (getEntryTypeByName("Duration") != null)
            this.durationValidations = getEntryTypeByName("Duration").EntryValidations;
        txtDuration.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) onDurationLoseFocus(authenticateResult);
            }
        });

        initTextField("Distance", getString(R.string.general_distance), txtDistance, txtDistanceLayout);
        if (getEntryTypeByName("Distance") != null)
            this.distanceValidations = getEntryTypeByName("Distance").EntryValidations;
        txtDistance.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) onDistanceLoseFocus(authenticateResult);
            }
        });
        initTextField("Steps", getString(R.string.view_tracker_steps), txtSteps, txtStepsLayout);
        if (getEntryTypeByName("Steps") != null)
            this.stepsValidations = getEntryTypeByName("Steps").EntryValidations;
        txtSteps.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Steps and calories only validate on blur; they derive nothing.
                if (!hasFocus)
                    validateField(txtSteps, txtStepsLayout, stepsValidations);

            }
        });

        initTextField("Calories", getString(R.string.view_tracker_calories), txtCalories, txtCaloriesLayout);
        if (getEntryTypeByName("Calories") != null)
            this.calorieValidations = getEntryTypeByName("Calories").EntryValidations;
        txtCalories.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus)
                    validateField(txtCalories, txtCaloriesLayout, calorieValidations);
            }
        });
        // Runs once so the Save button state matches the loaded values before any edit.
        validateFields();

        // Prefilled distance or duration counts as user input and will not be overwritten by
        // derived values.
        if (this.txtDistance.getText().toString().length() > 0) {
            this.distanceIsDirty = true;
        }
        if (this.txtDuration.getText().toString().length() > 0) {
            this.durationIsDirty = true;
        }


        // Prep for form submission
        txtDatePicker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateFields();
            }
        });


    }


    /**
     * Used in both directions of the calculation, for example 3 miles gives 6000 steps.
     */
    public static final int STEPS_PER_MILE = 2000;

    /**
     * Turns a valid distance into steps, duration and calories. Any parse failure or missing
     * intensity type throws, and the catch below swallows it so the fields stay as they are.
     */
    private void onDistanceLoseFocus(AuthenticateV3Result authenticateResult) {
        try {
            if (validateField(txtDistance, txtDistanceLayout, distanceValidations)) {
                if (this.txtDistance.getText().toString().length() > 0) {
                    this.distanceIsDirty = true;
                }
                TrackerEntryTypeV3 fitnessType = getEntryTypeByName("Intensity");

                // The value named mph is the MET of the chosen intensity, not a speed; it only
                // feeds the calorie formula.
                float mph = Float.parseFloat(fitnessType.getMETFromDisplay(txtIntensity.getText().toString()));
                // Distance is typed in the user's units; for example 3 km becomes 1.864 miles,
                // which gives 3728 steps.
                float miles = distanceInMiles(Float.parseFloat(getSingleDigitFloat(txtDistance.getText().toString())), authenticateResult);
                int steps = (int) (miles * STEPS_PER_MILE);
                if (!stepsIsDirty) {
                    this.stepsIsDirty = true;
                    txtSteps.setText(Integer.toString(steps));
                }
                // Duration and calories are derived only when the first option has an MPH value,
                // since this decides whether the intensity options carry a speed at all.
                if (fitnessType.Options.get(0).MPH != null && fitnessType.Options.get(0).MPH.length() > 0) {

                    // This holds minutes despite its name: miles divided by mph gives hours, then
                    // times 60. For example 3 miles at 6 mph gives 30.
                    float hours = (miles / Float.parseFloat(fitnessType.getMPHFromDisplay(txtIntensity.getText().toString()))) * 60;
                    // Duration is filled but not marked dirty here, so a later distance change can
                    // fill it again.
                    if (!this.durationIsDirty) {
                        txtDuration.setText(getSingleDigitFloat(Float.toString(hours)));
                    }
                    // Calories are MET times weight in kg times hours. For example MET 8, 154 lb
                    // (70 kg) and 30 minutes give 8 × 70 × 0.5 = 280.
                    int calories = (int) ((mph) * (weightInPounds(authenticateResult) / 2.2) * (hours / 60));
                    if (!this.caloriesIsDirty) {
                        this.caloriesIsDirty = true;
                        txtCalories.setText(Integer.toString(calories));
                    }
                    return;
                }
            }
        } catch (Exception err) {
            Timber.d("Error setting calories");
        }
    }

    /**
     * Turns a valid duration into distance, steps and calories. Errors are caught and logged the
     * same way as in onDistanceLoseFocus.
     */
    private void onDurationLoseFocus(AuthenticateV3Result authenticateResult) {
        try {
            if (validateField(txtDuration, txtDurationLayout, durationValidations)) {
                String minutesString = txtDuration.getText().toString();
                String mphString = txtIntensity.getText().toString();
                if (minutesString.length() > 0) {
                    this.durationIsDirty = true;
                }
                TrackerEntryTypeV3 exerciseType = getEntryTypeByName("Intensity");


                float mph = Float.parseFloat(exerciseType.getMETFromDisplay(mphString));

                // getSingleDigitFloat normalises the text before parsing; an empty field makes
                // parseFloat throw and skips all derivation.
                float minutes = Float.parseFloat(getSingleDigitFloat(minutesString));
                if (exerciseType.Options.get(0).MPH != null && exerciseType.Options.get(0).MPH.length() > 0) {
                    // Speed comes from the MPH of the chosen option. For example 30 minutes at 6
                    // mph gives 3 miles, which is 6000 steps.
                    float miles = (float) (minutes / 60.0) * Float.parseFloat(exerciseType.getMPHFromDisplay(mphString));
                    int steps = (int) (miles * STEPS_PER_MILE);
                    if (!stepsIsDirty) {
                        this.stepsIsDirty = true;
                        txtSteps.setText(Integer.toString(steps));
                    }

                    //! Don't convert units during step conversion
                    if (authenticateResult.getData().getUser().getUserDetails().getPreferredUnits() != null &&
                            authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getDistanceUnits() != null &&
                            authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getDistanceUnits().equals("Kilometers"))
                        miles = (float) (miles * 1.60934);


                    // After the kilometre conversion, 3 miles is shown as about 4.8 km.
                    if (!this.distanceIsDirty) {
                        txtDistance.setText(getSingleDigitFloat(Float.toString(miles)));
                    }
                }
                // Unlike the distance path, calories are computed here even when the options have
                // no MPH, because MET and minutes are enough.
                int calories = (int) ((mph) * (weightInPounds(authenticateResult) / 2.2) * (minutes / 60));
                if (!caloriesIsDirty) {
                    this.caloriesIsDirty = true;
                    txtCalories.setText(Integer.toString(calories));
                }
                return;
            }
        } catch (Exception err) {
            Timber.d("Error setting calories");
        }
    }


    /**
     * Each validateField call runs, with no short-circuit, so every field shows its own error.
     * Save is styled as enabled only when the date is set, at least one value is present and all
     * four fields pass.
     */
    private void validateFields() {
        boolean pass = true;

        if (this.txtDatePicker.getText().length() == 0) pass = false;
        if (!this.hasAtLeastOneValue()) pass = false;
        if (!validateField(txtSteps, txtStepsLayout, stepsValidations)) pass = false;
        if (!validateField(txtCalories, txtCaloriesLayout, calorieValidations)) pass = false;
        if (!validateField(txtDistance, txtDistanceLayout, distanceValidations)) pass = false;
        if (!validateField(txtDuration, txtDurationLayout, durationValidations)) pass = false;
        ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, pass);
    }

    /**
     * The picker is shown only when the type exists and has some count of options other than one;
     * otherwise the layout is hidden and onPrepareToSubmit stores the single option's value.
     */
    private void initIntensity() {
        TrackerEntryTypeV3 type = getEntryTypeByName("Intensity");
        TrackerEntryValue value = getEntryValueByName("Intensity");
        if (type != null && type.Options.size() != 1) {
            txtIntensityLayout.setHint(getString(R.string.view_tracker_intensity));
            // TYPE_NULL blocks the soft keyboard, so the text can only change through the choice
            // dialog.
            txtIntensity.setInputType(InputType.TYPE_NULL);
            // The stored value is turned back into its display name; with no stored value the
            // first option is shown.
            if (value.Value != null && value.Value.length() != 0)
                txtIntensity.setText(type.getDisplayFromValue(value.Value));
            else txtIntensity.setText(type.Options.get(0).OptionName);

            txtIntensity.setOnClickListener(view -> showIntensityDialog(txtIntensityLayout, txtIntensity, type, value));
            // Focus opens the picker too, so reaching the field by keyboard or by moving focus
            // also offers the choices.
            txtIntensity.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    showIntensityDialog(txtIntensityLayout, txtIntensity, type, value);
                }
            });
            activeTextFields.add(txtIntensity);
            txtIntensity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    validateFields();
                }
            });


        } else txtIntensityLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the layout when the entry has no type for this field name; otherwise it shows the
     * stored value and revalidates the form on every edit.
     */
    private void initTextField(String fieldNameOriginal, String fieldNameDisplay, TextInputEditText textView, TextInputLayout layout) {

        TrackerEntryTypeV3 type = getEntryTypeByName(fieldNameOriginal);
        TrackerEntryValue value = getEntryValueByName(fieldNameOriginal);

        if (type == null) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setHint(fieldNameDisplay);
        textView.setText(value.Value);
        activeTextFields.add(textView);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateFields();
            }
        });

    }

    /**
     * Matches by exact field name and returns the first match, or null when the entry has no value
     * with that name.
     */
    private TrackerEntryValue getEntryValueByName(String fieldName) {
        for (com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue value : this.trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues) {
            if (value.FieldName.equals(fieldName)) return value;
        }
        return null;
    }


    /**
     * The checked index of -1 means no option starts selected. Choosing one sets the field text,
     * and the field's text watcher then revalidates the form.
     */
    private void showIntensityDialog(TextInputLayout txtFitnessLayout, final TextInputEditText txtFitness, TrackerEntryTypeV3 type, TrackerEntryValue value) {

        final String[] choicesDisplay = new String[type.Options.size()];
        String[] choicesValue = new String[type.Options.size()];
        int i = 0;
        for (OptionV3 option : type.Options) {
            choicesDisplay[i] = option.OptionName;
            choicesValue[i] = option.OptionValue;
            i++;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(txtFitness.getContext());
        builder.setTitle(getString(R.string.view_tracker_intensity));
        builder.setSingleChoiceItems(choicesDisplay, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                txtFitness.setText(choicesDisplay[which]);
                dialog.dismiss();
            }
        });
        // Cancel just closes the dialog and leaves the current choice in place.
        builder.setNegativeButton(getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }



    @Override
    void onPrepareToSubmit() {
        if (getEntryValueByName("Intensity") != null) {
            TrackerEntryTypeV3 type = getEntryTypeByName("Intensity");
            if (type != null && type.Options.size() != 1) {
                getEntryValueByName("Intensity").Value = type.getValueFromDisplay(txtIntensity.getText().toString());
            } else if (type != null) {
                OptionV3 option = type.Options.get(0);
                // With a single option, its MPH is stored when present; otherwise its OptionValue
                // is stored.
                if (option.MPH != null && option.MPH.length() > 0){
                    getEntryValueByName("Intensity").Value =option.MPH;
                }else{
                    getEntryValueByName("Intensity").Value = option.OptionValue;
                }

            }
        }
        if (getEntryValueByName("Duration") != null) {
            getEntryValueByName("Duration").Value = getSingleDigitFloat(txtDuration.getText().toString());
        }
        if (getEntryValueByName("Distance") != null) {
            getEntryValueByName("Distance").Value = getSingleDigitFloat(txtDistance.getText().toString());
        }
        if (getEntryValueByName("Steps") != null) {
            getEntryValueByName("Steps").Value = getSingleDigitFloat(txtSteps.getText().toString());
        }
        if (getEntryValueByName("Calories") != null) {
            getEntryValueByName("Calories").Value = getSingleDigitFloat(txtCalories.getText().toString());
        }

    }


    /**
     * Dots are stripped before the length check, so a field that normalises to just "." still
     * counts as empty. Any exception makes the method return false.
     */
    boolean hasAtLeastOneValue(){
        try {
            if (getEntryValueByName("Duration") != null &&
                    getSingleDigitFloat(txtDuration.getText().toString()).replace(".","").length() > 0) {
                return true;
            }
            if (getEntryValueByName("Distance") != null &&
                    getSingleDigitFloat(txtDistance.getText().toString()).replace(".","").length() > 0) {
                return true;
            }

            if (getEntryValueByName("Steps") != null &&
                    getSingleDigitFloat(txtSteps.getText().toString()).replace(".","").length() > 0) {
                return true;
            }
            if (getEntryValueByName("Calories") != null &&
                    getSingleDigitFloat(txtCalories.getText().toString()).replace(".","").length() > 0){
                return true;
            }
        } catch (Exception err) {
        }
        return false;
    }


    /**
     * Converts kilograms to pounds when the user's preferred weight unit is exactly "Kilograms";
     * for example 70 kg gives about 154.3 lb. Otherwise the stored weight is treated as pounds.
     */
    float weightInPounds(AuthenticateV3Result authenticateResult) {
        if (authenticateResult.getData().getUser().getUserDetails().getPreferredUnits() != null &&
                authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getWeightUnits() != null &&
                authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getWeightUnits().equals("Kilograms")) {
            return (float) (authenticateResult.getData().getUser().getUserDetails().getWeight() * 2.20462);
        }
        return authenticateResult.getData().getUser().getUserDetails().getWeight();
    }
    /**
     * Converts only when the distance unit is exactly "Kilometers"; for example 5 km gives about
     * 3.11 miles.
     */
    float distanceInMiles(float distance, AuthenticateV3Result authenticateResult) {
        if (authenticateResult.getData().getUser().getUserDetails().getPreferredUnits() != null &&
                authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getDistanceUnits() != null &&
                authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getDistanceUnits().equals("Kilometers")) {
            return (float) (distance * 0.621371);
        }
        return distance;
    }
}
