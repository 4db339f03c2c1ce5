/*
 * Shows a dialog where the user enters a company code, checks it against the backend and routes
 * them into the registration flow. The Next button and the keyboard's Enter or Done key both call
 * clickNext. On a Spanish-language phone, clickNext first asks the service which languages the
 * code supports. If "es-419" is listed, it opens PreferredLanguageDialogRegistration, whose choice
 * comes back through onLanguageSelected. Every path then reaches getEntity, which calls
 * checkEntity2 with languageCode and opens either Registration3Activity directly or
 * Registration2SelectRoleDialog, depending on the entity's plan flags.
 */
package com.cylarix.cylarix.view1.registration;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.checkEntity.Entity;
import com.cylarix.cylarix.network1.supportedLanguages.SupportedLanguagesResponse;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.LocaleManager;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;
import com.cylarix.cylarix.view1.multilingual.PreferredLanguageDialogRegistration;

import java.util.Collections;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Registration1CompanyCodeDialog extends BaseCylarixDialogFragment implements PreferredLanguageDialogRegistration.PreferredLanguageDialogRegistrationListener {

    @BindView(R.id.btnNext) Button btnNext;
    @BindView(R.id.txtCompanyCode) TextInputEditText txtCompanyCode;
    @BindView(R.id.txtCompanyCodeWrapper) TextInputLayout txtCompanyCodeWrapper;

    CylaRixService service;

    /**
     * Starts as "en" and is replaced only by onLanguageSelected; it is sent to checkEntity2 and
     * copied into the extras for the next screen.
     */
    public String languageCode = "en";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog only on the first call, so later calls return the same instance with
        // its bound views and listeners intact.
        if(mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBaseRegistration);
            mDialog.setContentView(R.layout.view1_dialog_registration_company_code);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // Binding has to follow setContentView because the views are looked up in the decor
            // view; the fields stay null until this runs.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());
            txtCompanyCodeWrapper.setHint(LocaleManager.getLocalizedContext(getContext()).getString(R.string.registration_company_code_dialog_company_code));

            txtCompanyCode.getBackground().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);

            // Returning false leaves the editor event unconsumed, so the default handling still
            // runs after clickNext.
            txtCompanyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Fires on a hardware Enter key-down or an IME Done action. Because key-up is
                    // excluded, one Enter press triggers only one submit.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                            && event.getAction() == KeyEvent.ACTION_DOWN
                            || (actionId == EditorInfo.IME_ACTION_DONE))) {
                        clickNext();
                    }
                    return false;
                }
            });

            // The service must be set before any click can reach clickNext or getEntity, since
            // both use it.
            service = FakeDaggerNetworking.getCylaRixService();

            btnNext.setOnClickListener(view -> clickNext());

            // The last flag is passed true here, set to false while a request is in flight and set
            // back to true when the request answers.
            ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, true);

        }

        return mDialog;
    }

    private void clickNext() {
        // An empty code does nothing here, with no message shown.
        if(txtCompanyCode.getText().toString().length() > 0) {
            // Marks the request as in flight; each callback below, or the ones in getEntity,
            // restores the button.
            ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, false);

            // On a non-Spanish phone the language query is skipped, and languageCode keeps its
            // current value ("en" unless a language was picked earlier).
            if(MultiLingualHelper.getPhoneLanguage() != MultiLingualHelper.Language.Spanish) {
                getEntity();
                return;
            }

            // ask for the preferred language only when the company supports Spanish
            service.getSupportedLanguages(txtCompanyCode.getText().toString()).enqueue(new Callback<SupportedLanguagesResponse>() {
                @Override
                public void onResponse(Call<SupportedLanguagesResponse> authCall, Response<SupportedLanguagesResponse> response) {
                    ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, true);
                    // A null body re-enables the button and stops silently.
                    if (response.body() == null) {
                        return;
                    }

                    // Only the exact tag counts. For example, ["en","es-419"] opens the language
                    // dialog, while ["en","es"] goes straight to getEntity with the current
                    // languageCode.
                    if (response.body().getSupportedLanguages() != null &&
                            response.body().getSupportedLanguages().contains("es-419")) {
                        PreferredLanguageDialogRegistration dialog = new PreferredLanguageDialogRegistration();
                        // Setting the listener routes the user's choice back into
                        // onLanguageSelected, which continues the flow.
                        dialog.listener = Registration1CompanyCodeDialog.this;
                        dialog.show(getActivity().getSupportFragmentManager(), "");
                    }
                    else {
                        getEntity();
                    }

                }

                @Override
                public void onFailure(Call<SupportedLanguagesResponse> call, Throwable t) {
                    // A network failure only restores the button; no message is shown.
                    ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, true);
                }
            });

        }
    }

    @Override
    public void onLanguageSelected(String languageCode) {
        this.languageCode = languageCode;
        getEntity();
    }

    private void getEntity() {
        // The text is re-checked here because this method is also reached from onLanguageSelected;
        // an empty code shows the invalid-code message.
        if(txtCompanyCode.getText().toString().length() > 0) {
            service.checkEntity2(txtCompanyCode.getText().toString(), languageCode).enqueue(new Callback<Entity>() {
                @Override
                public void onResponse(Call<Entity> call, Response<Entity> response) {
                    ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, true);
                    // Retrofit gives a null body for non-success responses, so any rejection of
                    // the code is reported as an invalid code.
                    if (response.body() == null) {
                        Snackbar.make(btnNext,
                                LocaleManager.getLocalizedContext(getContext()).getString(R.string.registration_company_code_dialog_invalid_company_code),
                                Snackbar.LENGTH_LONG).show();
                        return;
                    }

                    Entity entity = response.body();
                    // Sorts the answers in their natural order before the list is handed to the
                    // next screen.
                    Collections.sort(entity.profileItemAnswers);
                    // With neither flag set, the role selection step is skipped and the user
                    // registers as "Employee".
                    if (!entity.isDependentPlan && !entity.isSpousePlan) {

                        // take user to profile screen
                        Bundle bundle = new Bundle();
                        bundle.putString(Registration3Activity.EXTRA_ROLE, "Employee");
                        bundle.putString(Registration2SelectRoleDialog.EXTRA_LANGUAGE_CODE, languageCode);
                        bundle.putParcelable(Registration2SelectRoleDialog.EXTRA_ENTITY, Parcels.wrap(entity));
                        // A prefix match switches the app to Spanish. For example, "es-419" passes
                        // and "en" does not.
                        if(languageCode.startsWith("es")) {
                            MultiLingualHelper.setCurrentLanguage(MultiLingualHelper.Language.Spanish, getContext());
                        }
                        Intent intent = new Intent(getContext(), Registration3Activity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        Registration1CompanyCodeDialog.this.dismiss();

                    }
                    else {
                        // show screen asking what user they are
                        Bundle bundle = new Bundle();
                        // No role is put in this bundle, because Registration2SelectRoleDialog
                        // adds it when the user taps a role.
                        bundle.putParcelable(Registration2SelectRoleDialog.EXTRA_ENTITY, Parcels.wrap(entity));
                        bundle.putString(Registration2SelectRoleDialog.EXTRA_LANGUAGE_CODE, languageCode);
                        Registration2SelectRoleDialog registration2 = new Registration2SelectRoleDialog();
                        registration2.setArguments(bundle);
                        registration2.show(getActivity().getSupportFragmentManager(), "");
                        Registration1CompanyCodeDialog.this.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Entity> call, Throwable t) {
                    ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, true);
                    Snackbar.make(btnNext,
                            LocaleManager.getLocalizedContext(getContext()).getString(R.string.registration_company_code_dialog_invalid_company_code),
                            Snackbar.LENGTH_LONG).show();
                }
            });
        }
        else {
            Snackbar.make(btnNext,
                    LocaleManager.getLocalizedContext(getContext()).getString(R.string.registration_company_code_dialog_invalid_company_code),
                    Snackbar.LENGTH_LONG).show();
        }

    }
}
