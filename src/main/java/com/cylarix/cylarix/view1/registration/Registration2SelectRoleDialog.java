/*
 * Shows a dialog that lets the user pick a role (Employee, Spouse or Dependent) and passes that
 * role on to the registration questions screen. onCreateDialog reads the entity and the language
 * code from the fragment arguments. It builds a Resources object for English or Spanish and uses
 * it to label the title and the three buttons. Each button calls selectRole, which bundles the
 * role, the entity and languageCode into extras for Registration3Activity and dismisses the
 * dialog. The arguments must contain EXTRA_ENTITY.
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
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.checkEntity.Entity;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;

import java.util.Locale;

import org.parceler.Parcels;

public class Registration2SelectRoleDialog extends BaseCylarixDialogFragment {
    @BindView(R.id.btnEmployee) Button btnEmployee;
    @BindView(R.id.btnSpouse) Button btnSpouse;
    @BindView(R.id.btnDependant) Button btnDependant;
    @BindView(R.id.txtTitle) TextView txtTitle;
    /**
     * Stays "en" when the arguments carry no EXTRA_LANGUAGE_CODE.
     */
    String languageCode = "en";
    /**
     * Set by setSpanishResource or setEnglishResource before any label is read from it.
     */
    Resources languageResource;

    CylaRixService service;

    /**
     * These keys are shared with Registration1CompanyCodeDialog and Registration3Activity, so all
     * three must agree on the exact strings.
     */
    public static final String EXTRA_ENTITY = "EXTRA_ENTITY";
    public static final String EXTRA_LANGUAGE_CODE = "EXTRA_LANGUAGE_CODE";

    Entity entity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog once; later calls reuse it.
        if(mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBaseRegistration);
            mDialog.setContentView(R.layout.view1_dialog_registration_select_role);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            service = FakeDaggerNetworking.getCylaRixService();

            btnEmployee.setOnClickListener(view -> selectRole("Employee"));

            ButtonHelper.styleButton(btnEmployee, ButtonHelper.ButtonType.BlueBackground, true);

            btnSpouse.setOnClickListener(view -> selectRole("Spouse"));

            ButtonHelper.styleButton(btnSpouse, ButtonHelper.ButtonType.BlueBackground, true);

            // The role strings must match the case labels in Registration3Activity exactly; an
            // unmatched string leaves that screen's questions unedited.
            btnDependant.setOnClickListener(view -> selectRole("Dependent"));

            ButtonHelper.styleButton(btnDependant, ButtonHelper.ButtonType.BlueBackground, true);

            // getArguments() must be non-null and must hold the wrapped entity, which
            // Registration1CompanyCodeDialog always supplies.
            entity = (Entity)Parcels.unwrap(getArguments().getParcelable(EXTRA_ENTITY));
            if(getArguments().containsKey(EXTRA_LANGUAGE_CODE)) {
                languageCode = getArguments().getString(EXTRA_LANGUAGE_CODE);
            }

            // localize labels
            if(languageCode.equals("es-419")) {
                setSpanishResource();
            }
            else {
                setEnglishResource();
            }

            txtTitle.setText(languageResource.getString(R.string.general_register));
            btnEmployee.setText(languageResource.getString(R.string.registration_select_role_dialog_employee));
            btnSpouse.setText(languageResource.getString(R.string.registration_select_role_dialog_spouse));
            btnDependant.setText(languageResource.getString(R.string.registration_select_role_dialog_related));

        }

        return mDialog;
    }

    private void selectRole(String role) {
        Bundle bundle = new Bundle();
        bundle.putString(Registration3Activity.EXTRA_ROLE, role);
        bundle.putParcelable(EXTRA_ENTITY, Parcels.wrap(entity));
        bundle.putString(EXTRA_LANGUAGE_CODE, languageCode);

        // Switches the app language before the activity starts, so the next screen starts in
        // Spanish.
        if(languageCode.startsWith("es")) {
            MultiLingualHelper.setCurrentLanguage(MultiLingualHelper.Language.Spanish, getContext());
        }

        Intent intent = new Intent(getContext(), Registration3Activity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        Registration2SelectRoleDialog.this.dismiss();

    }

    /**
     * Copies the current Configuration before changing its locale so the activity's own
     * configuration is not modified. createConfigurationContext then returns resources for that
     * locale only.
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
