/*
 * Edits one tracker entry's measurement values in up to four fixed text fields plus a date.
 * onCreateDialog builds the dialog only once, then waits for the first non-null authentication
 * result before it pairs the bound layouts with their edit boxes, calls initCommon2, fills field i
 * from tracker field i and hides the unused slots. Text watchers on the date and on every filled
 * measurement box call validateFields, which styles Save as enabled only when a date is set, a box
 * has text and isValidData passes. onPrepareToSubmit rebuilds trackerEntryValuesV2 from the same
 * index pairing.
 */
package com.cylarix.cylarix.view1.trackerv4;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.FieldValidations;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseDataValue;
import com.cylarix.cylarix.network2.TrackerEntryValueV2;
import com.cylarix.cylarix.network2.TrackerField;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.util2.ValidationHelper;
import com.cylarix.cylarix.util2.ValidationResult;
import com.cylarix.cylarix.view1.ButtonHelper;

import java.util.ArrayList;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TrackerEntryDetailMeasurementDialogV4 extends TrackerEntryDetailBaseDialogV4 implements DatePickerDialog.OnDateSetListener {

    /**
     * Fetched once on first dialog creation and handed to initCommon2.
     */
    CylaRixService service;
    @BindView(R.id.txtMeasurementLayout1)
    TextInputLayout txtMeasurementLayout1;

    @BindView(R.id.txtMeasurementLayout2)
    TextInputLayout txtMeasurementLayout2;

    @BindView(R.id.txtMeasurementLayout3)
    TextInputLayout txtMeasurementLayout3;

    @BindView(R.id.txtMeasurementLayout4)
    TextInputLayout txtMeasurementLayout4;

    @BindView(R.id.txtMeasurement1)
    TextInputEditText txtMeasurement1;

    @BindView(R.id.txtMeasurement2)
    TextInputEditText txtMeasurement2;

    @BindView(R.id.txtMeasurement3)
    TextInputEditText txtMeasurement3;

    @BindView(R.id.txtMeasurement4)
    TextInputEditText txtMeasurement4;

    /**
     * Resolved through Koin on first getValue; only used to observe the authentication result.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    /**
     * Only the edit boxes whose field name resolved to an entry type in initTextField;
     * validateFields scans just these.
     */
    private ArrayList<TextInputEditText> activeTextFields = new ArrayList<>();
    /**
     * Filled in order 1 to 4 inside the observer, so it is empty until authentication arrives;
     * index i pairs with tracker field i in setup, validation and submit.
     */
    private ArrayList<MeasurementLayoutData> measurementLayoutFields = new ArrayList<>();
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Later calls skip setup and return the dialog already built.
        if(mDialog == null) {
            service = FakeDaggerNetworking.getCylaRixService();

            initCommon1(R.layout.view1_dialog_tracker_entry_detail_measurement);

            authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {

                @Override
                public void onChanged(AuthenticateV3Result authenticateResult) {

                    // The observer stays registered here, so a later non-null result still runs
                    // the setup.
                    if (authenticateResult == null) {
                        Timber.d("Received Null");
                        return;
                    }

                    measurementLayoutFields.add(new MeasurementLayoutData(txtMeasurementLayout1, txtMeasurement1));
                    measurementLayoutFields.add(new MeasurementLayoutData(txtMeasurementLayout2, txtMeasurement2));
                    measurementLayoutFields.add(new MeasurementLayoutData(txtMeasurementLayout3, txtMeasurement3));
                    measurementLayoutFields.add(new MeasurementLayoutData(txtMeasurementLayout4, txtMeasurement4));

                    // Without removal each further emission would append four more pairs and
                    // attach duplicate watchers.
                    authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                    // Runs before the steps below that read tracker and txtDatePicker.
                    initCommon2(authenticateResult, service);

                    txtDatePicker.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            validateFields();
                        }
                    });

                    final ArrayList<TrackerField> fields = tracker.getData().getTrackerFields();

                    // The field name serves both as the lookup key and as the hint text.
                    for (int i = 0; i < fields.size(); i++)
                        initTextField(fields.get(i).getFieldName(), fields.get(i).getFieldName(),measurementLayoutFields.get(i).txtMeasurement, measurementLayoutFields.get(i).txtMeasurementLayout);

                    // hide the layouts that have no matching tracker field
                    for (int i=measurementLayoutFields.size()-1; i>fields.size()-1; i--) {
                        // With two tracker fields, i runs 3 then 2, so layouts 3 and 4 are hidden
                        // and disabled; with four fields nothing is hidden.
                        if (measurementLayoutFields.get(i) != null) {
                            measurementLayoutFields.get(i).txtMeasurementLayout.setVisibility(View.GONE);
                            measurementLayoutFields.get(i).txtMeasurementLayout.setEnabled(false);
                        }
                    }

                    // Sets the Save state for the prefilled values, since setting text in
                    // initTextField happened before its watcher was attached.
                    validateFields();
                }
            });
        }

        return mDialog;
    }

    /**
     * Example: date set, box 1 empty, box 2 holding text and every field passing validation gives
     * an enabled Save; an empty date disables it before any field is checked.
     */
    private void validateFields() {

        if (txtDatePicker.getText().length() == 0) {
            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
            return;
        }

        for(TextInputEditText t : activeTextFields) {
            // isValidData covers all tracker fields, not just t, and sets error text on layouts as
            // a side effect.
            if (t.length() > 0 && isValidData()) {
                ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, true);
                return;
            }
        }

        ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
    }

    /**
     * A field name without an entry type hides its layout and gets neither a watcher nor a place
     * in activeTextFields.
     */
    private void initTextField(String fieldName, String hint, TextInputEditText textView, TextInputLayout layout) {
        // Reserves the error area that isValidData later fills through setError.
        layout.setErrorEnabled(true);

        TrackerField entryType = getEntryTypeByName(fieldName);
        String entryValue = getEntryValueByName(fieldName);

        if (entryType == null) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setHint(hint);
        // Text is set before the watcher is added, so prefilling triggers no validation.
        if (entryValue != null) {
            textView.setText(entryValue);
        } else {
            textView.setText("");
        }

        activeTextFields.add(textView);

        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                validateFields();
            }
        } );
    }

    /**
     * Returns null for a new entry (no trackerEntry) or when no value has that field name; the
     * first match wins. Example: display value "" and raw value "70" gives "70".
     */
    private String getEntryValueByName(String fieldName) {
        if (trackerEntry == null) return null;

        for(GetTrackerEntriesResponseDataValue value : trackerEntry.getValues()) {
            if (value.getFieldName().equals(fieldName)) {
                return value.getDisplayValue() != null && value.getDisplayValue().length() != 0 ? value.getDisplayValue() : value.getValue();
            }
        }
        return null;
    }

    /**
     * The list is cleared first, so repeated calls never accumulate old values.
     */
    @Override
    void onPrepareToSubmit() {
        try {
            trackerEntryValuesV2.clear();

            final ArrayList<TrackerField> fields = tracker.getData().getTrackerFields();

            String value;
            for (int i = 0; i < fields.size(); i++) {

                value = measurementLayoutFields.get(i).txtMeasurement.getText().toString();
                // An empty box is sent as null rather than as an empty string.
                if (value.length() == 0) value = null;
                trackerEntryValuesV2.add(new TrackerEntryValueV2(value, fields.get(i).getFieldName(), value));

            }

        } catch (Exception ex) {
            Timber.d("Error onPrepareToSubmit: " + ex.getMessage());
        }
    }

    /**
     * Stops at the first failing field and shows its message; earlier passing fields get their
     * error cleared, later fields keep their previous error text.
     */
    boolean isValidData()
    {
        try {
            final ArrayList<TrackerField> fields = tracker.getData().getTrackerFields();

            for (int i = 0; i < fields.size(); i++) {
                final String value = measurementLayoutFields.get(i).txtMeasurement.getText().toString();
                final ArrayList<FieldValidations> validations = getEntryTypeByName(fields.get(i).getFieldName()).getFieldValidations();

                final ValidationResult validationResult = ValidationHelper.INSTANCE.validate(value, validations);
                if (!validationResult.getPassed()) {
                    measurementLayoutFields.get(i).txtMeasurementLayout.setError(validationResult.getErrorMessage());
                    return false;
                } else {
                    measurementLayoutFields.get(i).txtMeasurementLayout.setError(null);
                }
            }
        }
        catch (Exception ex)
        {
            return false;
        }

        return true;
    }

    /**
     * Pairs one layout with its edit box; its position in measurementLayoutFields is the tracker
     * field index.
     */
    private class MeasurementLayoutData {
        TextInputLayout txtMeasurementLayout;
        TextInputEditText txtMeasurement;

        public MeasurementLayoutData(TextInputLayout txtMeasurementLayout, TextInputEditText txtMeasurement) {
            this.txtMeasurementLayout = txtMeasurementLayout;
            this.txtMeasurement = txtMeasurement;
        }
    }
}
