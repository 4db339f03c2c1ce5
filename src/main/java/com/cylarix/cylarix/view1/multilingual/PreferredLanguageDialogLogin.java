/*
 * Shows a dialog at login that offers to switch from the user's preferred language to the other
 * supported one. All of its text comes from resources forced to that preferred language. The
 * caller must set authenticateResult before the dialog is created, because onCreateDialog reads
 * the preferred language from it to build the localized Resources, the spinner labels and the
 * sentence naming the language. Continue reads the spinner position and reports
 * onLangDialogContinue or onLangDialogSwitch, and cancelling also reports onLangDialogContinue.
 * The "don't show again" checkbox writes its preference at once on each click.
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
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.util2.PreferencesUtil;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;

import java.util.Locale;

public class PreferredLanguageDialogLogin extends BaseCylarixDialogFragment implements AdapterView.OnItemSelectedListener {

    // MARK:- Connections

    @BindView(R.id.txtTitle) TextView txtTitle = null;
    @BindView(R.id.txtWeNoticed) TextView txtWeNoticed = null;
    @BindView(R.id.txtYourLanguage) TextView txtYourLanguage = null;
    @BindView(R.id.spinnerLanguages) Spinner spinnerLanguages = null;
    @BindView(R.id.checkBoxDontShowAgain) CheckBox checkBoxDontShowAgain = null;
    @BindView(R.id.btnContinue) Button btnContinue = null;

    // MARK:- Variables
    public AuthenticateV3Result authenticateResult;
    /**
     * Continue means keep the current language. Switch carries the language picked instead, and
     * both hand back the same authenticateResult.
     */
    public interface PreferredLanguageDialogListener {
        void onLangDialogContinue(AuthenticateV3Result authenticateResult);
        void onLangDialogSwitch(AuthenticateV3Result authenticateResult, MultiLingualHelper.Language language);
    }
    public PreferredLanguageDialogListener listener;
    /**
     * Resources built by setAntiResource for the user's preferred language; they must exist before
     * any text below is set.
     */
    Resources antiResource;

    // Override so we can tell the listener if the cancel button was taken as well
    @Override
    public void onCancel(DialogInterface dialog){
        // A back press or a tap outside the dialog (allowed in onCreateDialog) counts as keeping
        // the current language.
        listener.onLangDialogContinue(authenticateResult);
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog is built only on the first call; later calls return the same instance with
        // its text and listeners already in place.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_preferred_language_login);
            mDialog.setCanceledOnTouchOutside(true);

            Window window = mDialog.getWindow();
            window.setGravity(Gravity.CENTER);

            // Binding has to come before updateWidth and before the spinner and text setup, since
            // these use the bound view fields.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            updateWidth();
            setAntiResource();

            // Setup spinner
            initSpinner();

            // Set text and styles
            txtTitle.setText(antiResource.getString(R.string.prefered_language_language_preference));
            txtWeNoticed.setText(antiResource.getString(R.string.prefered_language_we_noticed));
            // The preferred language's own name, for example "Español" for Spanish, is put into
            // the localized sentence.
            txtYourLanguage.setText(antiResource.getString(R.string.prefered_language_your_language, MultiLingualHelper.getDisplayStringNative(authenticateResult.getData().getUser().getUserDetails().getPreferedLanguage())));
            checkBoxDontShowAgain.setText(antiResource.getString(R.string.prefered_language_dont_show));
            btnContinue.setText(antiResource.getString(R.string.general_continue));

            // Button style
            ButtonHelper.styleButton(btnContinue, ButtonHelper.ButtonType.GreyBackground, true);

            // Button taps
            btnContinue.setOnClickListener(view -> {
                handleButtonClick();
            });

            checkBoxDontShowAgain.setOnClickListener(view -> {
                // The preference is saved on every click, not when Continue is pressed, so
                // unchecking the box before leaving turns it off again.
                if (checkBoxDontShowAgain.isChecked()) {
                    // User didn't want to change language and doesn't want to be asked again.
                    PreferencesUtil.INSTANCE.setHidePreferedLanguageDialog(true);
                } else {
                    PreferencesUtil.INSTANCE.setHidePreferedLanguageDialog(false);
                }
            });
        }
        return mDialog;
    }

    private void initSpinner() {
        ArrayAdapter<String> adapter = null;
        // The spinner labels follow the preferred language. Position 0 is always "no change" and
        // position 1 is the other language. Any preference other than English, Default included,
        // gets the Spanish labels.
        if (authenticateResult.getData().getUser().getUserDetails().getPreferedLanguage() == MultiLingualHelper.Language.English) {
            String[] items = new String[]{"No Change", "Spanish"};
            adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        } else {
            String[] items = new String[]{"Sin cambio", "Inglés"};
            adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLanguages.setAdapter(adapter);

        // The selection callbacks below are empty, because the chosen position is only read when
        // Continue is pressed.
        spinnerLanguages.setOnItemSelectedListener(this);
        spinnerLanguages.setSelection(0);
    }

    /**
     * Position 0 keeps the language. Position 1 switches to the opposite one: an English
     * preference switches to Spanish, and any other preference switches to English. The dialog
     * closes even when no listener is set.
     */
    public void handleButtonClick() {
        // Call the listener (if they selected no change)
        if (spinnerLanguages.getSelectedItemPosition() == 0) {
            // NO change - Call the listener (if they selected no change)
            if (listener != null) {
                listener.onLangDialogContinue(authenticateResult);
            }
        } else {
            // Change language
            if (listener != null) {
                if (authenticateResult.getData().getUser().getUserDetails().getPreferedLanguage() == MultiLingualHelper.Language.English) {
                    listener.onLangDialogSwitch(authenticateResult, MultiLingualHelper.Language.Spanish);
                } else {
                    listener.onLangDialogSwitch(authenticateResult, MultiLingualHelper.Language.English);
                }
            }
        }
        dismiss();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Copies the current configuration and replaces only its locale, so the other settings still
     * match the device. For example, a Spanish preference gives locale "es" and Spanish strings
     * even while the app is running in English.
     */
    private void setAntiResource() {
        // Resources localized to the user's preferred language
        Configuration config = new Configuration(getResources().getConfiguration());
        MultiLingualHelper.Language language = authenticateResult.getData().getUser().getUserDetails().getPreferedLanguage();
        Locale locale = new Locale(MultiLingualHelper.getLanguageCodeAndroid(language));
        config.locale = locale;

        // The metrics come from the activity's default display, so the new Resources scale
        // dimensions the way the activity's own resources do.
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);

        antiResource = new Resources(getActivity().getAssets(), dm, config);
    }

}
