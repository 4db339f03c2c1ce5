/*
 * Shows a centered dialog where a registering user picks a role, then opens the next registration
 * screen with that choice. onCreateDialog builds the dialog once: it binds the views, reads the
 * entity and an optional language code from the fragment arguments, and builds a Resources object
 * for Spanish or English to label the title and three buttons. Each button calls selectRole with a
 * fixed role string. selectRole bundles the role, entity and language code into an Intent for
 * Registration3Activity, may switch the app language to Spanish, starts the activity and dismisses
 * the dialog.
 */
package com.cylarix.cylarix.view3.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.checkEntity.Entity;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;
import com.cylarix.cylarix.view1.registration.Registration3Activity;
import com.cylarix.cylarix.view3.ButtonStyle;
import com.cylarix.cylarix.view3.UIHelper;

import java.util.Locale;

import org.parceler.Parcels;

public class Registration2SelectRoleDialog extends BaseCylarixDialogFragment {

    /**
     * Key under which the Parceler-wrapped entity arrives in the arguments and is passed on,
     * re-wrapped, in the extras sent to Registration3Activity.
     */
    public static final String EXTRA_ENTITY = "EXTRA_ENTITY";
    /**
     * Key for the language code; it may be absent from the arguments, but selectRole always writes
     * it into the outgoing extras.
     */
    public static final String EXTRA_LANGUAGE_CODE = "EXTRA_LANGUAGE_CODE";

    @BindView(R.id.btnEmployee)
    MaterialButton btnEmployee;
    @BindView(R.id.btnSpouse)
    MaterialButton btnSpouse;
    @BindView(R.id.btnDependant)
    MaterialButton btnDependant;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    /**
     * Unwrapped from the arguments when the dialog is created and wrapped again in selectRole.
     */
    Entity entity;
    /**
     * Used when the arguments lack EXTRA_LANGUAGE_CODE; any value other than exactly "es-419"
     * gives English labels.
     */
    String languageCode = "en";

    /* Service */
    CylaRixService service;
    /* language resource */
    Resources languageResource;

    /**
     * All setup sits inside the mDialog null check, so later calls return the same dialog without
     * re-reading arguments or binding again.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        /* Create the Dialog here */
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.Theme_MaterialComponents_Dialog);
            mDialog.setContentView(R.layout.view3_dialog_registration_select_role);

            mDialog.setCanceledOnTouchOutside(true);

            /* Center the Dialog */
            mDialog.getWindow().setGravity(Gravity.CENTER);

            // Binding has to come before the listener and text calls below, because the button and
            // title fields stay null until it runs.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            /* Create the Network Service */
            service = FakeDaggerNetworking.getCylaRixService();

            // The literal strings passed here become the EXTRA_ROLE value read by the next screen.
            btnEmployee.setOnClickListener(view -> selectRole("Employee"));
            UIHelper.INSTANCE.styleButton(btnEmployee, ButtonStyle.Blue, true);

            btnSpouse.setOnClickListener(view -> selectRole("Spouse"));
            UIHelper.INSTANCE.styleButton(btnSpouse, ButtonStyle.Blue, true);

            btnDependant.setOnClickListener(view -> selectRole("Dependent"));
            UIHelper.INSTANCE.styleButton(btnDependant, ButtonStyle.Blue, true);

            // The arguments must be set and hold EXTRA_ENTITY, because getArguments() is
            // dereferenced without a null check.
            entity = Parcels.unwrap(getArguments().getParcelable(EXTRA_ENTITY));
            if (getArguments().containsKey(EXTRA_LANGUAGE_CODE)){
                languageCode = getArguments().getString(EXTRA_LANGUAGE_CODE);
            }

            // Only an exact "es-419" selects Spanish labels here, while selectRole checks the
            // prefix "es"; for example "es" alone gives English labels but still switches the app
            // language to Spanish.
            if (languageCode.equals("es-419")){
                setSpanishResource();
            } else {
                setEnglishResource();
            }

            // Strings come from languageResource, not getString, so the labels follow the chosen
            // language whatever the device locale is.
            txtTitle.setText(languageResource.getString(R.string.general_register));
            btnEmployee.setText(languageResource.getString(R.string.registration_select_role_dialog_employee));
            btnSpouse.setText(languageResource.getString(R.string.registration_select_role_dialog_spouse));
            btnDependant.setText(languageResource.getString(R.string.registration_select_role_dialog_related));
        }

        return mDialog;
    }

    /**
     * Runs on a button tap; the dialog must already be set up, since it reads entity and
     * languageCode from onCreateDialog.
     */
    private void selectRole(String roleString) {

        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ROLE", roleString);
        bundle.putParcelable(EXTRA_ENTITY, Parcels.wrap(entity));
        bundle.putString(EXTRA_LANGUAGE_CODE, languageCode);

        // Setting the app-wide language before startActivity lets Registration3Activity open in
        // Spanish for any code starting with "es".
        if (languageCode.startsWith("es")){
            MultiLingualHelper.setCurrentLanguage(MultiLingualHelper.Language.Spanish, getContext());
        }

        Intent registrationIntent = new Intent(getContext(), Registration3Activity.class);
        registrationIntent.putExtras(bundle);
        // The dialog is dismissed after the activity is started, so the registration screen comes
        // up in its place.
        startActivity(registrationIntent);

        /* Close this Dialog */
        dismiss();
    }

    /**
     * Copies the current configuration so that every setting except the locale stays the same,
     * then swaps in the Spanish locale. The Resources of a configuration context built from the
     * copy resolve strings in that language, and the activity's own resources are left unchanged.
     */
    private void setSpanishResource(){
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.locale = new Locale(MultiLingualHelper.getLanguageCodeAndroid(MultiLingualHelper.Language.Spanish));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        languageResource = getActivity().createConfigurationContext(configuration).getResources();
    }

    /**
     * Mirrors setSpanishResource with the English locale; it runs for any language code that is
     * not exactly "es-419".
     */
    private void setEnglishResource() {
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.locale = new Locale(MultiLingualHelper.getLanguageCodeAndroid(MultiLingualHelper.Language.English));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        languageResource = getActivity().createConfigurationContext(configuration).getResources();
    }
}
