/*
 * Drives a tracker entry dialog that takes one numeric count. The dialog is built once, but its
 * contents are only filled in after the authentication presenter emits a non-null result, which
 * triggers initCommon2 and then renderDialog. renderDialog pre-fills the value and attaches a
 * watcher that enables or disables btnSave as the text changes. On submit, onPrepareToSubmit
 * rebuilds the inherited trackerEntryValuesV2 list with exactly one value, or leaves it empty when
 * the text is not a number.
 */
package com.cylarix.cylarix.view1.trackerv4;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.FieldValidations;
import com.cylarix.cylarix.network2.TrackerEntryValueV2;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.util2.ValidationHelper;
import com.cylarix.cylarix.util2.ValidationResult;
import com.cylarix.cylarix.view1.ButtonHelper;

import java.util.ArrayList;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TrackerEntryDetailCounterDialogV4 extends TrackerEntryDetailBaseDialogV4 implements DatePickerDialog.OnDateSetListener {

    /**
     * Fetched in onCreateDialog before the observer fires, so it is already set when initCommon2
     * receives it.
     */
    CylaRixService service;

    @BindView(R.id.layoutCount)
    LinearLayout layoutCount;
    @BindView(R.id.txtCountValueLayout)
    TextInputLayout txtCountValueLayout;
    @BindView(R.id.txtCountValue)
    TextInputEditText txtCountValue;

    /**
     * Koin resolves the presenter on the first getValue() call, not when the dialog is
     * constructed.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Setup only runs while mDialog is null, so a later call returns the existing dialog
        // without registering a second observer.
        if (mDialog == null) {

            service = FakeDaggerNetworking.getCylaRixService();

            initCommon1(R.layout.view1_dialog_tracker_entry_detail_counter);

            // The observer is tied to this fragment's lifecycle; a null emission is only logged,
            // and the dialog waits for the next value.
            authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
                @Override
                public void onChanged(AuthenticateV3Result authenticateResult) {
                    if(authenticateResult == null){
                        Timber.d("Received Null");
                    } else {
                        // The observer is detached before any setup so that later emissions cannot
                        // run initCommon2 again or stack a second text watcher.
                        authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                        initCommon2(authenticateResult, service);
                        renderDialog();
                    }
                }
            });

        }
        return mDialog;
    }

    private void renderDialog() {

        // An existing entry shows its first stored value only if that value parses as a float:
        // "3.5" is shown, while "abc" leaves the field empty.
        if(!newEntry){
            String trackerEntryValue = trackerEntry.getValues().get(0).getValue();

            try {
                float f = Float.parseFloat(trackerEntryValue);
                txtCountValue.setText(trackerEntryValue);
            } catch (Exception e){
                // Do nothing
            }

        }

        txtCountValue.setHint(tracker.getData().getTrackerFields().get(0).getFieldUnitsPlural());

        txtCountValue.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                // Save is enabled only when the text has something besides dots and a date is
                // filled in; for example "." or ".." keeps Save disabled.
                if(s.length() > 0 && s.toString().replace(".", "").length() > 0 && txtDatePicker.getText().length() > 0){
                    String value = s.toString();

                    // The field's validation rules apply only when the tracker has exactly one
                    // field; otherwise any text passing the check above counts as valid.
                    if(tracker.getData().getTrackerFields() != null && tracker.getData().getTrackerFields().size() == 1) {
                        String fieldName = tracker.getData().getTrackerFields().get(0).getFieldName();
                        ArrayList<FieldValidations> fieldValidations = getEntryTypeByName(fieldName).getFieldValidations();
                        ValidationResult fieldValidationResult = ValidationHelper.INSTANCE.validate(value, fieldValidations);

                        // The early return keeps the error message visible and Save disabled until
                        // a later edit passes validation.
                        if(!fieldValidationResult.getPassed()){
                            txtCountValueLayout.setError(fieldValidationResult.getErrorMessage());
                            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
                            return;
                        }
                    }

                    txtCountValueLayout.setError(null);
                    ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, true);
                }
                else
                {
                    // This branch disables Save but leaves any earlier error text on the layout.
                    ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

    }

    @Override
    void onPrepareToSubmit() {

        // Clearing first means repeated submits don't pile up values, and a failed parse below
        // leaves the list empty.
        trackerEntryValuesV2.clear();

        // Hide Keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txtCountValue.getWindowToken(), 0);

        // Validate
        try {
            // This is only a format check: "12" and "0.5" pass, while "" and "1.2.3" throw and end
            // the submit.
            float f = Float.parseFloat(txtCountValue.getText().toString());
        } catch (Exception e)
        {
            Snackbar snackbar = Snackbar.make(btnDelete, getString(R.string.general_invalid_entry), Snackbar.LENGTH_LONG);
            displaySnackBarWithBottomMargin(snackbar, 20);
            return;
        }

        String fieldName = tracker.getData().getTrackerFields().get(0).getFieldName();
        String fieldValue = txtCountValue.getText().toString();
        String fieldDisplayValue = fieldValue;

        // The raw text is used as both the stored value and the display value, without rounding or
        // reformatting.
        trackerEntryValuesV2.add(new TrackerEntryValueV2(fieldValue, fieldName, fieldDisplayValue));

    }

}
