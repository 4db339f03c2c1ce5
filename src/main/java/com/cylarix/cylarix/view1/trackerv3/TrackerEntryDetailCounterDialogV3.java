/*
 * Shows a dialog for entering or editing one numeric counter value in a tracker entry.
 * onCreateDialog builds the dialog once through the base class, then waits for a non-null
 * authentication result before it finishes setup and renders. renderDialog pre-fills an existing
 * value and attaches a watcher that runs the entry type's validations on every edit, so save is
 * enabled only when the required fields are filled and no validation fails. onPrepareToSubmit
 * parses the text and writes it into the first value of the shared tracker entry, as a whole
 * number or a decimal depending on the entry type's decimal places.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CommonValidationV3;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.checkEntity.ValidationResult;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.ButtonHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Relies on state held by the base dialog (mDialog, tracker, trackerEntry, newEntry, btnSave,
 * txtDatePicker), which initCommon1 and initCommon2 must set before renderDialog runs.
 */
public class TrackerEntryDetailCounterDialogV3 extends TrackerEntryDetailBaseDialogV3 implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.txtCountValue)
    TextInputEditText txtCountValue;

    @BindView(R.id.txtCountValueLayout)
    TextInputLayout txtCountValueLayout;

    @BindView(R.id.layoutCount)
    LinearLayout layoutCount;
    /**
     * Fetched when the dialog is first created and handed to initCommon2 once authentication is
     * available.
     */
    CylaRixService service;
    /**
     * Koin resolves the presenter lazily, on the first getValue call.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Setup runs only when no dialog exists yet; later calls return the same dialog, so the
        // observer is not registered twice.
        if (mDialog == null) {
            service = FakeDaggerNetworking.getCylaRixService();
            initCommon1(R.layout.view1_dialog_tracker_entry_detail_counter);

            authenticationPresenter.getValue().getAuthenticateResult().observe(this,new Observer<AuthenticateV3Result>() {
                @Override
                public void onChanged(AuthenticateV3Result authenticateV3Result) {
                    // Update the UI
                    if (authenticateV3Result != null) {
                        // The observer removes itself after the first non-null result, so setup
                        // and the TextWatcher registration happen only once. Later emissions would
                        // otherwise add duplicate watchers.
                        authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                        initCommon2(authenticateV3Result,service);
                        renderDialog();
                    } else {
                        Timber.d("Received Null");
                    }
                }
            });
        }
        return mDialog;
    }


    private void renderDialog() {

        // If this is an edit, then pre-populate
        if (newEntry == false) {
            TrackerUserTrackerEntryDto trackerUserTrackerEntryDto = trackerEntry.TrackerUserTrackerEntryDto;
            // Only the first entry value is read, so an existing entry must have at least one
            // value. The value is shown only if it parses as a float; otherwise the field stays
            // empty.
            String value = trackerUserTrackerEntryDto.TrackerEntryValues.get(0).Value;
            try {
                float numberToCheck = Float.parseFloat(value);
                txtCountValue.setText(value);
            } catch (Exception e) {

            }
        }


        // Fill in the word for Counter
        txtCountValue.setHint(tracker.TrackerEntryTypes.get(0).EntryPluralUnits);


        // One of the fields has changed
        TextWatcher validator = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                boolean valid = true;

                // Validate all Required Fields have been filled in
                if ((s.length() > 0) && (s.toString().replace(".", "").length() > 0) && (txtDatePicker.getText().length() > 0)) {
                    // TODO: Do more rigerous validation

                } else {
                    ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
                    return;
                }

                String valueToCheck = s.toString();

                // The validations run only when there is exactly one entry type; in every other
                // case valid stays true.
                if ((tracker.TrackerEntryTypes != null) && (tracker.TrackerEntryTypes.size() == 1)) {
                    String fieldName = tracker.TrackerEntryTypes.get(0).FieldName;

                    for (CommonValidationV3 validation : getEntryTypeByName(fieldName).EntryValidations) {
                        // Each validation gets a new, empty answers list.
                        ArrayList<ProfileItemAnswer> answers = new ArrayList<ProfileItemAnswer>();
                        ValidationResult validationResult = validation.validate(valueToCheck, answers);
                        if (!validationResult.valid) {
                            // Can be more ellegant than finding the last message but which one???
                            txtCountValueLayout.setError(validationResult.validationMessage);
                            valid = false;
                        }
                    }
                }

                if (valid) {
                    txtCountValueLayout.setError(null);
                    ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, true);
                } else {
                    ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        txtCountValue.addTextChangedListener(validator);

    }

    @Override
    void onPrepareToSubmit() {
        // Hides the soft keyboard before the value is checked.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(txtCountValue.getWindowToken(), 0);


        // Ensure that a valid float has been entered
        try {
            // If the text is not a float, a snackbar is shown and the method returns, leaving the
            // entry value unchanged.
            float f = Float.parseFloat(txtCountValue.getText().toString());
        } catch (Exception e) {
            Snackbar sb = Snackbar.make(btnDelete, getString(R.string.general_invalid_entry), Snackbar.LENGTH_LONG);
            displaySnackBarWithBottomMargin(sb,20);
            return;
        }

        TrackerUserTrackerEntryDto trackerUserTrackerEntryDto = trackerEntry.TrackerUserTrackerEntryDto;

        // With no decimal places, store the value as a whole number
        if (tracker.TrackerEntryTypes.get(0).DecimalPlaces.intValue() == 0) {
            trackerUserTrackerEntryDto.TrackerEntryValues.get(0).Value = getInt(txtCountValue.getText().toString());
            return;
        }

        // For entry types with decimal places, the text is passed through the base class's
        // getSingleDigitFloat before it is stored.
        String input = getSingleDigitFloat(txtCountValue.getText().toString());
        trackerUserTrackerEntryDto.TrackerEntryValues.get(0).Value = input;
    }

}
