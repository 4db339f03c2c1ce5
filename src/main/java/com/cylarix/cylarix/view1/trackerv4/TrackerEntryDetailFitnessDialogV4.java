/*
 * Shows a fitness tracker entry form with intensity, duration, distance, steps and calories
 * fields, and derives the missing values from the ones the user types. onCreateDialog builds the
 * dialog once, then waits for the first non-null authentication result before renderDialog wires
 * each field, because that result carries the user's units and weight. Leaving the duration or
 * distance field computes steps, the other of the two, and calories from the selected intensity's
 * MET and speed. Dirty flags stop those computed values from overwriting fields that are already
 * filled. Every text change revalidates the whole form and restyles the save button, and
 * onPrepareToSubmit turns the fields into the list of entry values.
 */
package com.cylarix.cylarix.view1.trackerv4;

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
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.FieldOption;
import com.cylarix.cylarix.network2.FieldValidations;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseDataValue;
import com.cylarix.cylarix.network2.TrackerEntryValueV2;
import com.cylarix.cylarix.network2.TrackerField;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.ButtonHelper;

import java.util.ArrayList;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TrackerEntryDetailFitnessDialogV4  extends TrackerEntryDetailBaseDialogV4 implements DatePickerDialog.OnDateSetListener  {

    /**
     * Resolved lazily through Koin; its value is first read in onCreateDialog to observe the
     * authentication result.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);


    /**
     * Bound by the generated view binding class; each input has a matching layout that receives
     * its hint or is hidden when the tracker lacks the field.
     */
    @BindView(R.id.txtSteps) TextInputEditText txtSteps;
    @BindView(R.id.txtStepsLayout) TextInputLayout txtStepsLayout;
    @BindView(R.id.txtDistance) TextInputEditText txtDistance;
    @BindView(R.id.txtDistanceLayout) TextInputLayout txtDistanceLayout;
    @BindView(R.id.txtIntensity) TextInputEditText txtIntensity;
    @BindView(R.id.txtIntensityLayout) TextInputLayout txtIntensityLayout;
    @BindView(R.id.txtCalories) TextInputEditText txtCalories;
    @BindView(R.id.txtCaloriesLayout) TextInputLayout txtCaloriesLayout;
    @BindView(R.id.txtDuration) TextInputEditText txtDuration;
    @BindView(R.id.txtDurationLayout) TextInputLayout txtDurationLayout;

    /**
     * Fetched in onCreateDialog and handed to initCommon2 once authentication has arrived.
     */
    CylaRixService service;

    /**
     * Start empty so validateField always gets a list, even when the tracker defines no such
     * field; renderDialog replaces them with the field's own validations when it exists.
     */
    ArrayList<FieldValidations> intensityValidations = new ArrayList<>();
    ArrayList<FieldValidations> durationValidations = new ArrayList<>();
    ArrayList<FieldValidations> distanceValidations = new ArrayList<>();
    ArrayList<FieldValidations> stepsValidations = new ArrayList<>();
    ArrayList<FieldValidations> calorieValidations = new ArrayList<>();

    /**
     * Fixed conversion: 1 mile gives 2000 steps and 2.5 miles gives 5000.
     */
    static final int STEPS_PER_MILE = 2000;
    /**
     * The lose-focus handlers never auto-fill a dirty field. Distance and duration become dirty
     * when they hold text at render time or when the user leaves them; steps and calories become
     * dirty only when auto-filled, so each is filled at most once per dialog instance.
     */
    boolean distanceIsDirty = false;
    boolean durationIsDirty = false;
    boolean stepsIsDirty = false;
    boolean caloriesIsDirty = false;

    /**
     * Collects each input that is shown; initIntensity and initTextField add to it.
     */
    private ArrayList<TextInputEditText> activeTextFields = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // When mDialog is already set, setup is skipped and the same instance is returned.
        if(mDialog == null) {

            service = FakeDaggerNetworking.getCylaRixService();

            this.initCommon1(R.layout.view1_dialog_tracker_entry_detail_fitness);

            // Rendering waits for this result because the unit conversions and the calorie formula
            // need the user's preferred units and weight.
            authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
                @Override
                public void onChanged(AuthenticateV3Result authenticateResult) {
                    // Null emissions are ignored, and the observer stays registered until a real
                    // result arrives.
                    if(authenticateResult == null) {
                        Timber.d("Received Null");
                        return;
                    } else {

                        // Removing the observer on the first real result means initCommon2 and
                        // renderDialog run only once, even if the result is emitted again.
                        authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                        initCommon2(authenticateResult, service);
                        renderDialog(authenticateResult);
                    }
                }
            });

        }

        // The fields are wired in the observer callback, which can run after this return.
        return mDialog;
    }

    /**
     * Wires each field in turn: shows or hides it, prefills its saved value, takes its validations
     * from the tracker definition and attaches a focus-loss handler. Leaving duration or distance
     * triggers auto-fill; leaving steps or calories only revalidates that field.
     */
    private void renderDialog(AuthenticateV3Result authenticateResult) {


        initIntensity();

        initTextField("Duration", getString(R.string.view_tracker_duration), txtDuration, txtDurationLayout);
        // The validations stay as the empty default when the tracker has no Duration field.
        if (getEntryTypeByName("Duration") != null) {
            durationValidations = getEntryTypeByName("Duration").getFieldValidations();
        }

        txtDuration.setOnFocusChangeListener((View.OnFocusChangeListener) (view, hasFocus) -> {
            if (!hasFocus) {
                onDurationLoseFocus(authenticateResult);
            }
        });

        initTextField("Distance", getString(R.string.general_distance), txtDistance, txtDistanceLayout);
        if (getEntryTypeByName("Distance") != null) {
            distanceValidations = getEntryTypeByName("Distance").getFieldValidations();
        }
        txtDistance.setOnFocusChangeListener((View.OnFocusChangeListener) (view, hasFocus) -> {
            if(!hasFocus) {
                onDistanceLoseFocus(authenticateResult);
            }
        });

        initTextField("Steps", getString(R.string.view_tracker_steps), txtSteps, txtStepsLayout);
        if (getEntryTypeByName("Steps") != null) {
            stepsValidations = getEntryTypeByName("Steps").getFieldValidations();
        }
        txtSteps.setOnFocusChangeListener((View.OnFocusChangeListener) (view, hasFocus) -> {
            if(!hasFocus) {
                validateField(txtSteps, txtStepsLayout, stepsValidations);
            }
        });

        initTextField("Calories", getString(R.string.view_tracker_calories), txtCalories, txtCaloriesLayout);
        if (getEntryTypeByName("Calories") != null) {
            calorieValidations = getEntryTypeByName("Calories").getFieldValidations();
        }
        txtCalories.setOnFocusChangeListener((View.OnFocusChangeListener) (view, hasFocus) -> {
            if(!hasFocus) {
                validateField(txtCalories, txtCaloriesLayout, calorieValidations);
            }
        });

        // Runs after every field is prefilled, so the save button reflects the loaded entry
        // straight away.
        validateFields();
        // Prefilled distance or duration counts as user input, so auto-fill never overwrites
        // values loaded from a saved entry.
        if(txtDistance.getText().toString().length() > 0) { distanceIsDirty = true; }
        if(txtDuration.getText().toString().length() > 0) { durationIsDirty = true; }

        // A date change alone can flip the form's validity, so it revalidates too.
        txtDatePicker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) { validateFields(); }
        });

    }

    /**
     * Derives steps, duration and calories from a newly entered distance. Example with kilometers:
     * 5 km becomes 3.106855 miles and 6213 steps, and at an intensity of 4 mph that is about 46.6
     * minutes.
     */
    private void onDistanceLoseFocus(AuthenticateV3Result authenticateResult) {
        float miles = 0.0f;

        try {

            // Nothing is derived unless the distance passes its validations.
            if(validateField(txtDistance, txtDistanceLayout, distanceValidations) == true) {

                if(txtDistance.getText().toString().length() > 0) {
                    distanceIsDirty = true;
                }

                //Loading the MET data from the TrackerAPI Value DataSet
                TrackerField FITNESS_INTENSITY = getEntryTypeByName("Intensity");
                String intensityString = txtIntensity.getText().toString();
                // Throws when Intensity is not a tracker field or its text has no parsable MET;
                // the catch below then skips every remaining auto-fill.
                float met = Float.parseFloat(FITNESS_INTENSITY.getMETFromDisplay(intensityString));

                // parseFloat throws on text it cannot read, and that exception ends in the catch
                // below.
                float distance = Float.parseFloat(getSingleDigitFloat(txtDistance.getText().toString()));

                miles = distanceInMiles(distance, authenticateResult);

                //Calculate steps
                float stepsFloat = (STEPS_PER_MILE * miles);
                // The cast truncates: 2469.8 steps becomes 2469.
                int stepsInt = (int) stepsFloat;
                // Steps are written only once; after that the flag blocks any refresh.
                if(stepsIsDirty == false) {
                    stepsIsDirty = true;
                    txtSteps.setText(Integer.toString(stepsInt));
                }

                //Determine the duration
                   if(FITNESS_INTENSITY.getFieldOptions().get(0).getMPH() != null ) {
                    // Only the first option's MPH is checked. When it is missing or not positive,
                    // neither duration nor calories is derived from distance.
                    if( FITNESS_INTENSITY.getFieldOptions().get(0).getMPH() > 0.0f) {
                        String intensityMPHString = FITNESS_INTENSITY.getMPHFromDisplay(intensityString);
                        float speed = Float.parseFloat(intensityMPHString);
                        // Miles divided by mph gives hours, times 60 gives minutes: 3 miles at 4
                        // mph gives 45 minutes.
                        float durationFloat = (miles / speed) * 60.0f;
                        // Duration is filled while it is not dirty, but this path does not mark it
                        // dirty, so later distance edits keep refreshing it.
                        if(durationIsDirty == false) {
                            txtDuration.setText(getSingleDigitFloat(Float.toString(durationFloat)));
                        }


                        // Pounds divided by 2.2 gives the kilograms the MET formula needs.
                        double weightPounds = weightInPounds(authenticateResult);

                        //Calculate the calories
                        float caloreisFloat = (float) (met * (weightPounds/2.2) * (durationFloat / 60.0f));
                        int caloriesInt = (int) caloreisFloat;
                        if(caloriesIsDirty == false) {
                            caloriesIsDirty = true;
                            txtCalories.setText(Integer.toString(caloriesInt));
                        }

                    }
                }

            }
        } catch(Exception ex) {
            // Any failure above, such as a missing field or a bad number, leaves the remaining
            // fields untouched and is only logged.
            Timber.d("Error setting calories");
        }
    }

    /**
     * Works like onDistanceLoseFocus from the duration side: it derives distance and steps when
     * the intensity carries a speed, and always derives calories from the MET and the entered
     * minutes. Example: 30 minutes at 6 mph is 3 miles and 6000 steps, shown as about 4.83 km when
     * the user prefers kilometers.
     */
    private void onDurationLoseFocus(AuthenticateV3Result authenticateResult) {
        float miles = 0.0f;

        try {

            if(validateField(txtDuration, txtDurationLayout, durationValidations) == true) {

                String durationString = txtDuration.getText().toString();
                String intensityString = txtIntensity.getText().toString();

                if (durationString.length() > 0) {
                    durationIsDirty = true;
                }

                //Loading the MET data from the TrackerAPI Value DataSet
                TrackerField FITNESS_INTENSITY = getEntryTypeByName("Intensity");
                // As in the distance handler, a missing Intensity field or an unparsable MET
                // throws into the catch before anything is filled.
                float met = Float.parseFloat(FITNESS_INTENSITY.getMETFromDisplay(intensityString));

                //Load duration
                float durationMinutes = Float.parseFloat(getSingleDigitFloat(durationString));

                //Derive distance from speed if the intensity has one
                if(FITNESS_INTENSITY.getFieldOptions().get(0).getMPH() != null ) {
                    if( FITNESS_INTENSITY.getFieldOptions().get(0).getMPH() > 0.0f) {
                        String intensityMPHString = FITNESS_INTENSITY.getMPHFromDisplay(intensityString);
                        float speed = Float.parseFloat(intensityMPHString);

                        //Calculate miles
                        miles = (float) (durationMinutes / 60.0) * speed;

                        // Steps come from miles before the kilometer conversion below, which only
                        // affects the displayed distance.
                        float stepsFloat = (miles * STEPS_PER_MILE);
                        int stepsInt = (int) stepsFloat;
                        if(stepsIsDirty == false) {
                            stepsIsDirty = true;
                            txtSteps.setText(Integer.toString(stepsInt));
                        }


                        if (authenticateResult.getData().getUser().getUserDetails().getPreferredUnits() != null &&
                                authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getDistanceUnits() != null &&
                                authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getDistanceUnits().equals("Kilometers")) {
                            // 3 miles becomes about 4.83 km.
                            miles = (float) (((double) miles) * 1.60934);

                        }

                        //Load distance
                        if(distanceIsDirty == false) {
                            // Distance is filled while it is not dirty and is not marked dirty
                            // here, just as duration is not in the distance handler.
                            txtDistance.setText(getSingleDigitFloat(Float.toString(miles)));
                        }
                    }

                }

                // Calories do not depend on speed, so an intensity without MPH still gets a
                // calorie estimate on this path.
                double weightPounds = weightInPounds(authenticateResult);

                //Calculate the calories
                float caloreisFloat = (float) (met * (weightPounds/2.2) * (durationMinutes / 60.0f));
                int caloriesInt = (int) caloreisFloat;
                if(caloriesIsDirty == false) {
                    caloriesIsDirty = true;
                    txtCalories.setText(Integer.toString(caloriesInt));
                }

            }
        } catch(Exception ex) {
            Timber.d("Error setting calories");
        }
    }

    /**
     * Recomputes the whole form's validity: it passes only when a date is set, at least one
     * measurement has a value and each measurement field passes its validations. No check stops
     * the others, so validateField runs for all four fields every time, and the save button is
     * styled with the result.
     */
    private void validateFields() {
        Timber.d("Validate");
        boolean isValid = true;

        //Date
        if (txtDatePicker.getText().length() == 0) {
            isValid = false;
        }

        //hasAtleastOne
        if(hasAtLeastOneValue() == false) {
            isValid = false;
        }

        if(validateField(txtSteps, txtStepsLayout, stepsValidations) == false) {
            isValid = false;
        }

        if(validateField(txtCalories, txtCaloriesLayout, calorieValidations) == false) {
            isValid = false;
        }

        if(validateField(txtDistance, txtDistanceLayout, distanceValidations) == false) {
            isValid = false;
        }

        if(validateField(txtDuration, txtDurationLayout, durationValidations) == false) {
            isValid = false;
        }

        ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, isValid);
    }

    /**
     * Returns true at the first present field whose text is non-empty after normalising and
     * removing dots, so a lone "." does not count. Fields the tracker lacks are skipped, and any
     * exception makes the form count as empty.
     */
    boolean hasAtLeastOneValue() {
        Timber.d("Check");
        try {
            if(fieldExists("Duration") == true) {
                String durationString = txtDuration.getText().toString();
                durationString = getSingleDigitFloat(durationString);
                durationString = durationString.replace(".","");
                if (durationString.length() > 0) {
                    return true;
                }
            }
            if(fieldExists("Distance") == true) {
                String distanceString = txtDistance.getText().toString();
                distanceString = getSingleDigitFloat(distanceString);
                distanceString = distanceString.replace(".","");
                if (distanceString.length() > 0) {
                    return true;
                }
            }
            if(fieldExists("Steps") == true) {
                String stepsString = txtSteps.getText().toString();
                stepsString = getSingleDigitFloat(stepsString);
                stepsString = stepsString.replace(".","");
                if (stepsString.length() > 0) {
                    return true;
                }
            }
            if(fieldExists("Calories") == true) {
                String caloriesString = txtCalories.getText().toString();
                caloriesString = getSingleDigitFloat(caloriesString);
                caloriesString = caloriesString.replace(".","");
                if (caloriesString.length() > 0) {
                    return true;
                }
            }
        } catch(Exception ex) {
            return false;
        }

        return false;

    }

    /**
     * Shows intensity as a pick-list only when the tracker defines it with a number of options
     * other than one. Otherwise the field is hidden and, if it is defined, set to its only option,
     * so the MET and speed lookups still find a display name.
     */
    private void initIntensity() {

        TrackerField type = getEntryTypeByName("Intensity");
        GetTrackerEntriesResponseDataValue value = getEntryValueByName("Intensity");

        if (type != null && type.getFieldOptions().size()!=1) {

            txtIntensityLayout.setHint(getString(R.string.view_tracker_intensity));

            // TYPE_NULL makes the field take no typed input; values arrive through the choice
            // dialog.
            txtIntensity.setInputType(InputType.TYPE_NULL);

            // A saved value is shown by its display name; a new entry starts on the first option.
            if (value != null && value.getValue()!=null && value.getValue().length() != 0) {
                txtIntensity.setText(type.getDisplayFromValue(value.getValue()));
            } else {
                txtIntensity.setText(type.getFieldOptions().get(0).getOptionName());
            }

            // Both a click and gaining focus open the chooser.
            txtIntensity.setOnClickListener(view -> {
                showIntensityDialog(txtIntensityLayout, txtIntensity, type, value);
            });

            txtIntensity.setOnFocusChangeListener((view, hasFocus) -> {
                if(hasFocus) {
                    showIntensityDialog(txtIntensityLayout, txtIntensity, type, value);
                }
            });



            // Choosing an option changes the text, and that change revalidates the form.
            activeTextFields.add(txtIntensity);
            txtIntensity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable editable) { validateFields(); }
            });

        } else {
            if (type != null) { txtIntensity.setText(type.getFieldOptions().get(0).getOptionName()); }
            txtIntensityLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the input when the tracker has no such field; otherwise sets the hint, prefills the
     * saved value and revalidates the form on every text change. fieldNameOriginal must match the
     * tracker's field name exactly, because the lookups use equals.
     */
    private void initTextField(String fieldNameOriginal, String fieldNameDisplay, TextInputEditText textView, TextInputLayout textLayout) {

        TrackerField type = getEntryTypeByName(fieldNameOriginal);
        GetTrackerEntriesResponseDataValue value = getEntryValueByName(fieldNameOriginal);

        if (type == null) {
            textLayout.setVisibility(View.GONE);
        } else {

            textLayout.setHint(fieldNameDisplay);

            if(value != null) {
                textView.setText(value.getValue());
            }

            activeTextFields.add(textView);
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable editable) { validateFields(); }
            });


        }

    }

    /**
     * Linear search for a field's saved value in the entry being edited; returns null for a new
     * entry, for no values, or when nothing matches. If names repeat, the first match wins.
     */
    private GetTrackerEntriesResponseDataValue getEntryValueByName(String name) {

        if (trackerEntry != null) {
            if(trackerEntry.getValues() != null) {
                for (GetTrackerEntriesResponseDataValue value : trackerEntry.getValues()) {
                    if (value.getFieldName().equals(name)) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True when the tracker definition lists the field under this exact name; a null at any level
     * of the chain gives false.
     */
    private Boolean fieldExists(String fieldName) {
        Boolean found = false;

        if(tracker != null) {
            if (tracker.getData() != null) {
                if (tracker.getData().getTrackerFields() != null) {
                    for (TrackerField field : tracker.getData().getTrackerFields()) {
                        if (field.getFieldName().equals(fieldName)) {
                            return true;
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * Builds the chooser from the field's options in order, with no item preselected (-1).
     * Choosing an item writes its display name into the field and closes the dialog; the option
     * value is looked up from that name at submit.
     */
    private void showIntensityDialog(TextInputLayout txtFitnessLayout, TextInputEditText txtFitness, TrackerField type, GetTrackerEntriesResponseDataValue value) {

        final String[] choicesDisplay = new String[type.getFieldOptions().size()];
        final String[] optionValues = new String[type.getFieldOptions().size()];
        Integer i = 0;
        for(FieldOption option : type.getFieldOptions()) {
            choicesDisplay[i] = option.getOptionName();
            optionValues[i] = option.getOptionValue();
            i++;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(txtFitness.getContext());
        builder.setTitle(getString(R.string.view_tracker_intensity));
        int checkedItem = -1;

        builder.setSingleChoiceItems(choicesDisplay, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                txtFitness.setText(choicesDisplay[which]);
                dialog.dismiss();
            }
        });

        // Cancel leaves the current choice unchanged.
        builder.setNegativeButton(getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        });

        builder.show();
    }


    /**
     * Rebuilds trackerEntryValuesV2 from scratch, so repeated submits do not pile up values. Only
     * fields the tracker defines are sent, empty text is sent as null, and each value object gets
     * the value string both before and after the field name.
     */
    @Override
    void onPrepareToSubmit() {

        trackerEntryValuesV2.clear();
        String valueString = "";

        if(fieldExists("Intensity") == true) {
            TrackerField type = getEntryTypeByName("Intensity");
            // A multi-option intensity is sent as the option value matching the displayed name.
            if(type != null && type.getFieldOptions().size()!=1) {
                String displayValue = txtIntensity.getText().toString();
                valueString = type.getValueFromDisplay(displayValue);
                if(valueString.length()==0) { valueString=null; }
                trackerEntryValuesV2.add(new TrackerEntryValueV2(valueString, "Intensity", valueString));
            } else {


                // A single-option intensity is sent as its MPH when that is positive, and
                // otherwise as its option value.
                if( type.getFieldOptions().get(0).getMPH() != null) {
                    if (type.getFieldOptions().get(0).getMPH() > 0.0f) {
                        valueString = type.getFieldOptions().get(0).getMPH().toString();
                        if (valueString.length() == 0) {
                            valueString = null;
                        }
                        trackerEntryValuesV2.add(new TrackerEntryValueV2(valueString, "Intensity", valueString));
                    } else {
                        valueString = type.getFieldOptions().get(0).getOptionValue();
                        if (valueString.length() == 0) {
                            valueString = null;
                        }
                        trackerEntryValuesV2.add(new TrackerEntryValueV2(valueString, "Intensity", valueString));
                    }
                } else {
                    valueString = type.getFieldOptions().get(0).getOptionValue();
                    if (valueString.length() == 0) {
                        valueString = null;
                    }
                    trackerEntryValuesV2.add(new TrackerEntryValueV2(valueString, "Intensity", valueString));
                }

            }

        }

        if(fieldExists("Duration") == true) {
            valueString = txtDuration.getText().toString();
            valueString = getSingleDigitFloat(valueString);
            if(valueString.length()==0) { valueString=null; }
            trackerEntryValuesV2.add(new TrackerEntryValueV2(valueString, "Duration", valueString));
        }

        if(fieldExists("Distance") == true) {
            valueString = txtDistance.getText().toString();
            valueString = getSingleDigitFloat(valueString);
            if(valueString.length()==0) { valueString=null; }
            trackerEntryValuesV2.add(new TrackerEntryValueV2(valueString, "Distance", valueString));
        }

        if(fieldExists("Steps") == true) {
            valueString = txtSteps.getText().toString();
            valueString = getSingleDigitFloat(valueString);
            if(valueString.length()==0) { valueString=null; }
            trackerEntryValuesV2.add(new TrackerEntryValueV2(valueString, "Steps", valueString));
        }

        if(fieldExists("Calories") == true) {
            valueString = txtCalories.getText().toString();
            valueString = getSingleDigitFloat(valueString);
            if(valueString.length()==0) { valueString=null; }
            trackerEntryValuesV2.add(new TrackerEntryValueV2(valueString, "Calories", valueString));
        }

    }


    /**
     * Returns the user's weight in pounds, converting when kilograms are preferred: 80 kg gives
     * about 176.37 lb. Any other unit, or none, is taken as pounds.
     */
    float weightInPounds(AuthenticateV3Result authenticateResult) {
        double weightPounds;

        if (authenticateResult.getData().getUser().getUserDetails().getPreferredUnits() != null &&
                authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getWeightUnits() != null &&
                authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getWeightUnits().equals("Kilograms")) {
            weightPounds = (float) (authenticateResult.getData().getUser().getUserDetails().getWeight() * 2.20462);
        } else {
            weightPounds = authenticateResult.getData().getUser().getUserDetails().getWeight();
        }
        return (float) weightPounds;
    }

    /**
     * Converts kilometers to miles when kilometers are preferred, so 10 km gives 6.21371 miles;
     * otherwise returns the distance unchanged.
     */
    float distanceInMiles(float distance, AuthenticateV3Result authenticateResult) {

        if (authenticateResult.getData().getUser().getUserDetails().getPreferredUnits() != null &&
                authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getDistanceUnits() != null &&
                authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getDistanceUnits().equals("Kilometers")) {
            distance =  (float)(distance * 0.621371);
        }

        return distance;
    }




}
