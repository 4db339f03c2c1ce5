/*
 * Shows the final registration dialog, which confirms the account was created and asks the user to
 * verify their email. onCreateDialog picks English or Spanish Resources from languageCode and sets
 * all three labels from them. The Got It button opens LoginActivity and finishes the host
 * activity. languageCode must be assigned before the dialog is shown, because it is read only when
 * the dialog is first built.
 */
package com.cylarix.cylarix.view1.registration;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;
import com.cylarix.cylarix.view5.login.LoginActivity;

import java.util.Locale;

public class Registration4CheckEmailDialog extends BaseCylarixDialogFragment {

    @BindView(R.id.btnGotIt) Button btnGotIt;
    @BindView(R.id.txtAccountCreated) TextView txtAccountCreated;
    @BindView(R.id.txtVerify) TextView txtVerify;
    /**
     * Stays "en" unless the caller sets it; Registration3Activity assigns it before calling
     * show().
     */
    String languageCode = "en";
    Resources languageResource;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog once, so a language change after the first build is not reflected.
        if(mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_registration_check_email);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            // Only the exact tag "es-419" selects Spanish; any other value, including "es", gives
            // English.
            if(languageCode.equals("es-419")) {
                setSpanishResource();
            }
            else {
                setEnglishResource();
            }
            btnGotIt.setText(languageResource.getString(R.string.general_got_it));
            txtVerify.setText(languageResource.getString(R.string.registration_email_dialog_verify_email));
            txtAccountCreated.setText(languageResource.getString(R.string.registration_email_dialog_account_created));

            btnGotIt.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // Finishing the host activity removes the registration screen, so going back from
                // login does not return to it.
                getActivity().finish();
            });

            ButtonHelper.styleButton(btnGotIt, ButtonHelper.ButtonType.GreyBorder, true);
        }

        return mDialog;
    }

    /**
     * Copies the current configuration and sets the Spanish locale, so that only these resources
     * are localized and the activity's own configuration is left unchanged.
     */
    private void setSpanishResource() {
        Configuration config = new Configuration(getResources().getConfiguration());
        MultiLingualHelper.Language languageName = MultiLingualHelper.Language.Spanish;
        config.locale = new Locale(MultiLingualHelper.getLanguageCodeAndroid(languageName));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        languageResource = getActivity().createConfigurationContext(config).getResources();
    }

    /**
     * Same as setSpanishResource, but with the English language code.
     */
    private void setEnglishResource() {
        Configuration config = new Configuration(getResources().getConfiguration());
        MultiLingualHelper.Language languageName = MultiLingualHelper.Language.English;
        config.locale = new Locale(MultiLingualHelper.getLanguageCodeAndroid(languageName));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        languageResource = getActivity().createConfigurationContext(config).getResources();
    }
}
