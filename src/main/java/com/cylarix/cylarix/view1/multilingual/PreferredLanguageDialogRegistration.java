/*
 * Shows a dialog at registration, always in Spanish, that asks whether to keep Spanish or switch
 * to English. onCreateDialog builds Spanish Resources once, fills the title, text, spinner and
 * button from them, and wires Continue to handleButtonClick. That method turns the spinner
 * position into a server language code, passes it to the listener and closes the dialog.
 * Cancelling closes the dialog without calling the listener. The listener must be set before
 * Continue is pressed.
 */
package com.cylarix.cylarix.view1.multilingual;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;

import java.util.Locale;

import javax.inject.Inject;

public class PreferredLanguageDialogRegistration extends BaseCylarixDialogFragment implements AdapterView.OnItemSelectedListener {

    // MARK:- Connections

    @BindView(R.id.txtTitle) TextView txtTitle = null;
    @BindView(R.id.txtWeNoticed) TextView txtWeNoticed = null;
    @BindView(R.id.txtYourLanguage) TextView txtYourLanguage = null;
    @BindView(R.id.spinnerLanguages) Spinner spinnerLanguages = null;
    @BindView(R.id.btnContinue) Button btnContinue = null;

    // MARK:- Variables

    public interface PreferredLanguageDialogRegistrationListener {
        void onLanguageSelected(String language);
    }
    public PreferredLanguageDialogRegistrationListener listener;
    /**
     * Resources forced to Spanish by setSpanishResource; all dialog text comes from these rather
     * than from the app's current locale.
     */
    Resources spanishResource;

    // MARK:- Network
    @Inject CylaRixService service;

    /**
     * Cancelling only closes the dialog and the listener gets no callback, unlike the login
     * dialog, which reports a cancel as continue.
     */
    @Override
    public void onCancel(DialogInterface dialog){
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Built only on the first call; later calls return the existing dialog unchanged.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_preferred_language_registration);
            mDialog.setCanceledOnTouchOutside(true);

            Window window = mDialog.getWindow();
            window.setGravity(Gravity.CENTER);

            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            updateWidth();
            setSpanishResource();

            // Setup spinner
            initSpinner();

            // Set text and styles
            txtTitle.setText(spanishResource.getString(R.string.prefered_language_language_preference));
            txtWeNoticed.setText(spanishResource.getString(R.string.prefered_language_we_noticed));
            // The language named in the sentence is always Spanish, shown as "Español".
            txtYourLanguage.setText(spanishResource.getString(R.string.prefered_language_your_language, MultiLingualHelper.getDisplayStringNative(MultiLingualHelper.Language.Spanish)));
            btnContinue.setText(spanishResource.getString(R.string.general_continue));

            // Button style
            ButtonHelper.styleButton(btnContinue, ButtonHelper.ButtonType.GreyBackground, true);

            // Button taps
            btnContinue.setOnClickListener(view -> {
                handleButtonClick();
            });
        }
        return mDialog;
    }

    private void initSpinner() {
        // The labels are fixed Spanish text: position 0 keeps Spanish and position 1 picks
        // English.
        String[] items = new String[]{"Sin cambio", "Inglés"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLanguages.setAdapter(adapter);

        spinnerLanguages.setOnItemSelectedListener(this);
        spinnerLanguages.setSelection(0);
    }

    public void handleButtonClick() {

        // Position 0 gives "es-419", the same code getLanguageCodeServer returns for Spanish. Any
        // other position gives "en".
        String language = spinnerLanguages.getSelectedItemPosition() == 0 ? "es-419" : "en";
        listener.onLanguageSelected(language);
        dismiss();
    }

    /**
     * Left empty, because the selection is read only in handleButtonClick.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Copies the current configuration and replaces only the locale with "es", the Android code
     * for Spanish, so the other settings still match the device.
     */
    private void setSpanishResource() {
        // Resources localized to Spanish
        Configuration config = new Configuration(getResources().getConfiguration());
        MultiLingualHelper.Language language = MultiLingualHelper.Language.Spanish;
        Locale locale = new Locale(MultiLingualHelper.getLanguageCodeAndroid(language));
        config.locale = locale;

        // The metrics come from the activity's default display, so the Spanish Resources scale
        // dimensions the way the activity's own resources do.
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);

        spanishResource = new Resources(getActivity().getAssets(), dm, config);
    }

}
