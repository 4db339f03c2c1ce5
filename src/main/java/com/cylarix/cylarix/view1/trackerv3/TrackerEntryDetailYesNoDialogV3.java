/*
 * Dialog for a tracker entry whose single value is a Yes or No answer, built on the shared base
 * dialog. onCreateDialog builds the view once, then waits for the first non-null authentication
 * result. With that result it finishes the base setup, preselects the stored answer for an
 * existing entry, and wires up the radio buttons and the date field. Choosing an answer writes it,
 * with the first entry type's field name, straight into the entry's first value, so submission
 * needs no extra step. The save button style is recomputed from the date text when an answer is
 * chosen, and from the stored answer when the date changes.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.ButtonHelper;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TrackerEntryDetailYesNoDialogV3 extends TrackerEntryDetailBaseDialogV3 implements DatePickerDialog.OnDateSetListener {
    /**
     * Resolved lazily through Koin; the first getValue call happens in onCreateDialog, where the
     * authentication result is observed.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);
    /**
     * Fetched in onCreateDialog and passed to the base setup through initCommon2.
     */
    CylaRixService service;

    @BindView(R.id.radioButtonNo) RadioButton radioButtonNo;
    @BindView(R.id.radioButtonYes) RadioButton radioButtonYes;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Setup runs only while mDialog is null; later calls return the existing dialog and do not
        // register the observer again.
        if(mDialog == null) {
            service = FakeDaggerNetworking.getCylaRixService();
            initCommon1(R.layout.view1_dialog_tracker_entry_detail_yesno);
            // The observer is tied to this dialog's lifecycle; a null result is only logged, and
            // setup waits for a later value.
            authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
                @Override
                public void onChanged(@Nullable AuthenticateV3Result authenticateResult) {
                    if (authenticateResult == null) {
                        Timber.d("Received Null");
                    }
                    else {
                        // Removed before setup, so a later authentication result cannot repeat
                        // setup and attach duplicate listeners.
                        authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                        initCommon2(authenticateResult, service);

                        // Only an existing entry has a stored answer. Any stored value other than
                        // exactly "Yes" (for example "yes") selects No.
                        if (!newEntry) {
                            // Initialize the current selection to Yes or No
                            if (trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues.get(0).Value.equals("Yes")) {
                                chooseYes();
                            } else {
                                chooseNo();
                            }
                        }

                        ////
                        // Update the save button whenever the date changes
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
                                // Checks the stored answer, not the radio state: while no answer
                                // exists (null or empty), save stays disabled whatever the date.
                                if (trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues.get(0).Value == null || trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues.get(0).Value.length() <= 0) {
                                    ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
                                } else {
                                    ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, true);
                                }
                            }
                        });

                        // Clicks go through the same methods as the preselection, so the stored
                        // value and the button style stay in step.
                        radioButtonYes.setOnClickListener(v -> {
                            chooseYes();
                        });
                        radioButtonNo.setOnClickListener(v -> {
                            chooseNo();
                        });
                    }
                }
            });
        }
        return mDialog;
    }

    @Override
    void onPrepareToSubmit() {
        /// Nothing additional to do here because when the radio buttons were selected, they already got filled in
    }

    /**
     * Requires both tracker.TrackerEntryTypes and the entry's values to hold at least one element.
     * An answer alone does not enable save: if the date text is empty, the button is styled
     * disabled.
     */
    private void chooseYes() {
        String type = tracker.TrackerEntryTypes.get(0).FieldName;
        // RadioButton.toggle only checks an unchecked button and never unchecks it, so choosing
        // Yes again keeps it selected.
        radioButtonYes.toggle();
        trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues.get(0).Value = "Yes";
        trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues.get(0).FieldName = type;
        if(txtDatePicker.getText().length()> 0)
            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, true);
        else
            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
    }

    /**
     * Same steps as chooseYes with "No"; the two methods must stay alike.
     */
    private void chooseNo() {
        String type = tracker.TrackerEntryTypes.get(0).FieldName;
        radioButtonNo.toggle();
        trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues.get(0).Value = "No";
        trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues.get(0).FieldName = type;
        if(txtDatePicker.getText().length()> 0)
            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, true);
        else
            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
    }
}
