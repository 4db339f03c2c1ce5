/*
 * Asks for a company code in a centered dialog that shows the soft keyboard, checks the code
 * through the service, and sends the user on. When the phone language is Spanish, it first fetches
 * the code's supported languages; if es-419 is among them, a language picker returns its choice
 * through onLanguageSelected, otherwise the entity check runs at once. The entity check sends the
 * code with languageCode. A plan with neither dependent nor spouse flags starts
 * Registration3Activity as an Employee, and any other plan opens the role selection dialog. Both
 * routes dismiss this dialog.
 */
package com.cylarix.cylarix.view3.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.checkEntity.Entity;
import com.cylarix.cylarix.network1.supportedLanguages.SupportedLanguagesResponse;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.LocaleManager;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;
import com.cylarix.cylarix.view1.multilingual.PreferredLanguageDialogRegistration;
import com.cylarix.cylarix.view1.registration.Registration3Activity;
import com.cylarix.cylarix.view3.ButtonStyle;
import com.cylarix.cylarix.view3.UIHelper;

import java.util.Collections;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class Registration1CompanyCodeDialog extends BaseCylarixDialogFragment implements PreferredLanguageDialogRegistration.PreferredLanguageDialogRegistrationListener {
    @BindView(R.id.txtCompanyCodeWrapper)
    TextInputLayout txtCompanyCodeWrapper;
    @BindView(R.id.txtCompanyCode)
    TextInputEditText txtCompanyCode;
    @BindView(R.id.btnNext)
    MaterialButton btnNext;

    CylaRixService service;
    /**
     * Stays en unless the language picker replaces it; on the employee route, a value starting
     * with es also switches the app language to Spanish.
     */
    public String languageCode = "en";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.Theme_MaterialComponents_Dialog);
            //set layout
            mDialog.setContentView(R.layout.view3_dialog_registration_company_code);

            //set various dialog settings
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            txtCompanyCodeWrapper.setHint(LocaleManager.getLocalizedContext(getContext()).getString(R.string.registration_company_code_dialog_company_code));

            txtCompanyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Because && binds tighter than ||, this fires for an Enter key event or for
                    // the Done action; returning false lets the default editor handling continue.
                    if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        clickNext();
                    }
                    return false;
                }
            });

            // clickNext and getEntity both depend on this being set, so they only work after
            // onCreateDialog has run.
            service = FakeDaggerNetworking.getCylaRixService();

            btnNext.setOnClickListener(view -> {
                clickNext();
            });

            UIHelper.INSTANCE.styleButton(btnNext, ButtonStyle.Blue, true);
        }
        return mDialog;
    }


    /**
     * With empty input this does nothing: no message and no request.
     */
    private void clickNext() {
        try {
            if (txtCompanyCode.getText().toString().length() > 0) {

                // Restyled with false while a request is pending; the Spanish route restyles with
                // true in its own callbacks, and the other route relies on getEntity's callbacks
                // to do it.
                UIHelper.INSTANCE.styleButton(btnNext, ButtonStyle.Blue, false);
                if (MultiLingualHelper.getPhoneLanguage() == MultiLingualHelper.Language.Spanish) {
                    service.getSupportedLanguages(txtCompanyCode.getText().toString()).enqueue(new Callback<SupportedLanguagesResponse>() {
                        @Override
                        public void onResponse(Call<SupportedLanguagesResponse> authCall, Response<SupportedLanguagesResponse> response) {
                            UIHelper.INSTANCE.styleButton(btnNext, ButtonStyle.Blue, true);
                            // A null body, such as on a non-success status, ends the flow silently
                            // after the button is restored.
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getSupportedLanguages() != null && response.body().getSupportedLanguages().contains("es-419")) {
                                // The response can arrive after the fragment has detached, and
                                // then no picker can be shown.
                                if (getActivity() == null) {
                                    return;
                                }
                                PreferredLanguageDialogRegistration dialog = new PreferredLanguageDialogRegistration();
                                // The picker's choice comes back to onLanguageSelected, which
                                // continues with the entity check.
                                dialog.listener = Registration1CompanyCodeDialog.this;
                                dialog.show(getActivity().getSupportFragmentManager(), "");
                            } else {
                                // A code without es-419 support keeps the current languageCode, by
                                // default en.
                                getEntity();

                            }


                        }

                        @Override
                        public void onFailure(Call<SupportedLanguagesResponse> call, Throwable t) {
                            // A network failure only restores the button; no message is shown.
                            UIHelper.INSTANCE.styleButton(btnNext, ButtonStyle.Blue, true);
                        }
                    });
                } else {

                    getEntity();
                }
            }
        } catch (Exception e) {
            Timber.d("Error in company code registration: " + e.getLocalizedMessage());
        }
    }


    @Override
    public void onLanguageSelected(String languageCode) {
        // Stored before the check so the chosen code is both sent with the request and forwarded
        // to the next screen.
        this.languageCode = languageCode;
        getEntity();
    }

    private void getEntity() {
        try {
            // Checked again here because onLanguageSelected reaches this method without going
            // through clickNext; empty input shows the invalid-code message.
            if (txtCompanyCode.getText().toString().length() > 0) {

                service.checkEntity2(txtCompanyCode.getText().toString(), languageCode).enqueue(new Callback<Entity>() {
                    @Override
                    public void onResponse(Call<Entity> call, Response<Entity> response) {
                        UIHelper.INSTANCE.styleButton(btnNext, ButtonStyle.Blue, true);
                        if (getActivity() == null) {
                            return;
                        }
                        // A null body is reported to the user as an invalid company code.
                        if (response.body() == null) {
                            if (LocaleManager.getLocalizedContext(getContext()) != null)
                                Snackbar.make(btnNext, LocaleManager.getLocalizedContext(getContext()).getString(R.string.registration_company_code_dialog_invalid_company_code), Snackbar.LENGTH_LONG).show();
                        } else {
                            Entity result = response.body();
                            // Profile answers are sorted by their natural order before the entity
                            // is passed on.
                            Collections.sort(result.profileItemAnswers);
                            if (!result.isDependentPlan && !result.isSpousePlan) {
                                Bundle extras = new Bundle();
                                extras.putString("EXTRA_ROLE", "Employee");
                                extras.putString("EXTRA_LANGUAGE_CODE", languageCode);
                                extras.putParcelable("EXTRA_ENTITY", Parcels.wrap(result));
                                // A picked code such as es-419 starts with es, so the app switches
                                // to Spanish before Registration3Activity opens; with the default
                                // en nothing changes.
                                if (languageCode.startsWith("es")) {
                                    MultiLingualHelper.setCurrentLanguage(MultiLingualHelper.Language.Spanish, getContext());
                                }
                                Intent intent = new Intent(getContext(), Registration3Activity.class);
                                intent.putExtras(extras);
                                startActivity(intent);
                                dismiss();
                                return;
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("EXTRA_ENTITY", Parcels.wrap(result));
                                bundle.putString("EXTRA_LANGUAGE_CODE", languageCode);
                                // The role is not set here; the next dialog gets the entity and
                                // language code and handles the role choice.
                                Registration2SelectRoleDialog dialog = new Registration2SelectRoleDialog();
                                dialog.setArguments(bundle);
                                dialog.show(getActivity().getSupportFragmentManager(), "");
                                dismiss();
                                return;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Entity> call, Throwable t) {
                        UIHelper.INSTANCE.styleButton(btnNext, ButtonStyle.Blue, true);
                        // A failed request shows the same invalid-code message as a null body.
                        Snackbar.make(btnNext, LocaleManager.getLocalizedContext(getContext()).getString(R.string.registration_company_code_dialog_invalid_company_code), Snackbar.LENGTH_LONG).show();
                    }
                });
            } else {
                Snackbar.make(btnNext, LocaleManager.getLocalizedContext(getContext()).getString(R.string.registration_company_code_dialog_invalid_company_code), Snackbar.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception while building or sending the request is only logged at debug level.
            Timber.d("Error getting entity: " + e.getLocalizedMessage());
        }
    }
}
