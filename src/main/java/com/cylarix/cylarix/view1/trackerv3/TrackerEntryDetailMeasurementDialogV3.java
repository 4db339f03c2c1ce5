package com.cylarix.cylarix.view1.trackerv3;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerEntryTypeV3;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.FieldValidations;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.util2.ValidationHelper;
import com.cylarix.cylarix.util2.ValidationResult;
import com.cylarix.cylarix.view1.ButtonHelper;

import java.util.ArrayList;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Dialog for trackers whose entry holds up to four text measurements. Save is enabled only when a
 * date is set and the shown fields pass validation.
 */
public class TrackerEntryDetailMeasurementDialogV3 extends TrackerEntryDetailBaseDialogV3 implements DatePickerDialog.OnDateSetListener {
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);
    CylaRixService service;

    /**
     * These are the edit fields actually shown, in the order initTextField added them.
     * validateFields looks only at these when deciding whether any field has text.
     */
    private ArrayList<TextInputEditText> activeTextFields = new ArrayList<>();
    /// Used to hold reference to the below fields for programmatically manipulating the layouts
    private ArrayList<MeasurementLayoutData> measurementLayoutFields = new ArrayList<>();

    /**
     * Pairs a layout with its edit text so that both can be hidden, or given an error, by the same
     * index.
     */
    private class MeasurementLayoutData {
        TextInputLayout txtMeasurementLayout;
        TextInputEditText txtMeasurement;

        public MeasurementLayoutData(TextInputLayout txtMeasurementLayout, TextInputEditText txtMeasurement) {
            this.txtMeasurementLayout = txtMeasurementLayout;
            this.txtMeasurement = txtMeasurement;
        }
    }

    //region @BindViews
    @BindView(R.id.txtMeasurementLayout1) TextInputLayout txtMeasurementLayout1;
    @BindView(R.id.txtMeasurement1) TextInputEditText txtMeasurement1;

    @BindView(R.id.txtMeasurementLayout2) TextInputLayout txtMeasurementLayout2;
    @BindView(R.id.txtMeasurement2) TextInputEditText txtMeasurement2;

    @BindView(R.id.txtMeasurementLayout3) TextInputLayout txtMeasurementLayout3;
    @BindView(R.id.txtMeasurement3) TextInputEditText txtMeasurement3;

    @BindView(R.id.txtMeasurementLayout4) TextInputLayout txtMeasurementLayout4;
    @BindView(R.id.txtMeasurement4) TextInputEditText txtMeasurement4;
    //endregion

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The built dialog is reused, so the observer and listeners are set up only on the first
        // call.
        if(mDialog == null) {
            service = FakeDaggerNetworking.getCylaRixService();
            initCommon1(R.layout.view1_dialog_tracker_entry_detail_measurement);


            /// Once authenticated, add the layout controls into the array and set up the fields
            authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
                @Override
                public void onChanged(@Nullable AuthenticateV3Result authenticateResult) {
                    if (authenticateResult == null) {
                        Timber.d("Received Null");
                    }
                    else {
                        // Slot index x here must line up with entry value x in onPrepareToSubmit
                        // and with the type of entry value x in isValidData.
                        measurementLayoutFields.add(new MeasurementLayoutData(txtMeasurementLayout1, txtMeasurement1));
                        measurementLayoutFields.add(new MeasurementLayoutData(txtMeasurementLayout2, txtMeasurement2));
                        measurementLayoutFields.add(new MeasurementLayoutData(txtMeasurementLayout3, txtMeasurement3));
                        measurementLayoutFields.add(new MeasurementLayoutData(txtMeasurementLayout4, txtMeasurement4));

                        // Removing the observer before setup stops a later emission from adding
                        // the four slots again and repeating the setup.
                        authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                        initCommon2(authenticateResult, service);

                        ////
                        // Revalidate the fields whenever the date changes
                        //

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

                        ArrayList<TrackerEntryValue> measurements = trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues;
                        // Initialize the textviews on the layout that may or may not need to be shown
                        for (int x = 0; x < measurements.size(); x++) {
                            // Entry value x goes into slot x, and its field name doubles as the
                            // hint.
                            initTextField(measurements.get(x).FieldName, measurements.get(x).FieldName, measurementLayoutFields.get(x).txtMeasurement, measurementLayoutFields.get(x).txtMeasurementLayout);
                        }

                        /// Hide and disable the edit controls that have no matching entry value
                        for (int x = measurementLayoutFields.size() - 1; x > measurements.size() - 1; x--) {
                            if (measurementLayoutFields.get(x) != null) {
                                measurementLayoutFields.get(x).txtMeasurementLayout.setVisibility(View.GONE);
                                measurementLayoutFields.get(x).txtMeasurementLayout.setEnabled(false);
                            }
                        }
                        // Sets the initial Save state from the prefilled values.
                        validateFields();
                    }
                }
            });
        }
        return mDialog;
    }

    /**
     * Save is enabled only when the date has text, at least one shown field has text, and
     * isValidData passes for every entry type.
     */
    private void validateFields() {
        if(txtDatePicker.getText().length() == 0){
            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
            return;
        }
        else {
            for (TextInputEditText t : activeTextFields) {
                if (t.length() > 0) {
                    // isValidData checks every entry type, not just t, so the first non-empty
                    // field settles the result.
                    if (isValidData()) {
                        ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, true);
                        return;
                    }
                }
            }
            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
            return;
        }
    }

    /**
     * A field with no matching entry type is hidden and never added to activeTextFields, so it
     * never counts toward enabling Save.
     */
    private void initTextField(final String fieldName, String hint, TextInputEditText txtMeasurement, TextInputLayout txtMeasurementLayout) {
        /// Grab reference to the current entry field so that we can setup the proper hint text and predefined value
        txtMeasurementLayout.setErrorEnabled(true);
        TrackerEntryTypeV3 tet = getEntryTypeByName(fieldName);
        TrackerEntryValue tev = getEntryValueByName(fieldName);
        /// If there is no matching tracker entry type for the entry value, then the field needs to be hidden
        if (tet == null) {
            txtMeasurementLayout.setVisibility(View.GONE);
        } else {
            txtMeasurementLayout.setHint(hint);

            /// If there was an entry provided, then set the text.  Otherwise clear it out.
            if (tev != null) {
                // Text is set before the watcher below is added, so prefilling does not call
                // validateFields.
                txtMeasurement.setText(tev.Value);
            } else {
                txtMeasurement.setText("");
            }

            /// Since we are displaying this measurement field, add it to an array so we can validate it later on to determine if the save button can be enabled
            activeTextFields.add(txtMeasurement);

            txtMeasurement.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void afterTextChanged(Editable editable) {
                    validateFields();
                }
            });
        }
    }

    /**
     * For a given field name/type, this will return the associated entry value
     *
     * @param fieldName    Tracker item to search for
     *
     * @return Null if no match was found, otherwise it will return the tracker entry value
     */
    private TrackerEntryValue getEntryValueByName(String fieldName) {
        for (TrackerEntryValue tev : trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues) {
            if (tev.FieldName.equals(fieldName)) {
                return tev;
            }
        }
        return null;
    }

    @Override
    void onPrepareToSubmit() {
        /// Grab all of the entries and add them to the tracker entry
        try {
            ArrayList<TrackerEntryValue> measurements = trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues;
            for (int x = 0; x < measurements.size(); x++) {
                // The text of slot x is written into the value found by name. When names are
                // unique, that is value x itself.
                if (this.getEntryValueByName(measurements.get(x).FieldName) != null) {
                    this.getEntryValueByName(measurements.get(x).FieldName).Value = measurementLayoutFields.get(x).txtMeasurement.getText().toString();
                }
            }
        } catch (Exception ex) {
            // Exceptions are only logged. Values written before the failure keep their new text,
            // and the rest keep their old text.
            Timber.d("Error onPrepareToSubmit: " + ex.getMessage());
        }
    }

    /**
     * The entry type named by entry value i is checked against the text of slot i; values with no
     * matching type are skipped. The first failure shows its message and
     * returns false, so later slots keep whatever error they had. Any exception counts as invalid.
     */
    boolean isValidData() {
        try {
            ArrayList<TrackerEntryValue> measurements = trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues;
            for (int i = 0; i < measurements.size(); i++) {
                TrackerEntryTypeV3 entryType = getEntryTypeByName(measurements.get(i).FieldName);
                if (entryType == null) {
                    continue;
                }
                ArrayList<FieldValidations> validations = ValidationHelper.INSTANCE.convertCommonValidationV3ToFieldValidations(entryType.EntryValidations);
                ValidationResult validationResult = ValidationHelper.INSTANCE.validate(measurementLayoutFields.get(i).txtMeasurement.getText().toString(), validations);
                if (!validationResult.getPassed()) {
                    measurementLayoutFields.get(i).txtMeasurementLayout.setError(validationResult.getErrorMessage());
                    return false;
                }
                else {
                    // A passing slot clears the error left by an earlier failing check.
                    measurementLayoutFields.get(i).txtMeasurementLayout.setError(null);
                }
            }
            return true;
        }catch(Exception ex){
            return false;
        }
    }
}
