/*
 * Lets the user request a password reset for an email address. onCreateDialog builds the dialog
 * once, binds its views, pre-fills the address from the fragment arguments and wires the submit
 * button. submit checks the address locally, then enqueues an asynchronous reset request whose
 * callback reports the outcome in an alert or a snackbar. Only a successful reply closes the
 * dialog, and only once its alert is acknowledged.
 */
package com.cylarix.cylarix.view1.forgotPassword;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.GenericServerResponse;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.resetPassword.ResetPasswordRequest;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.LocaleManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordDialog extends BaseCylarixDialogFragment {
    /**
     * Argument key for the address shown when the dialog opens. The arguments must be set, because
     * onCreateDialog calls getArguments().getString without a null check.
     */
    public final static String EXTRA_EMAIL = "EXTRA_EMAIL";

    @BindView(R.id.background)
    LinearLayout background;
    @BindView(R.id.txtEmailWrapper)
    TextInputLayout txtEmailWrapper;
    @BindView(R.id.txtEmail)
    TextInputEditText txtEmail;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    CylaRixService service;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is cached in mDialog, so all setup, including the keyboard toggle, runs only
        // on the first call; later calls return the same dialog.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_forgot_password);
            mDialog.setCanceledOnTouchOutside(true);

            mDialog.getWindow().setGravity(Gravity.CENTER);
            // Views must be bound before the lines below use background, txtEmail or btnSubmit;
            // until then those fields are null.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());
            background.setOnClickListener(v -> mDialog.dismiss());
            Context context = LocaleManager.getLocalizedContext(getContext());
            txtEmail.setText(getArguments().getString(EXTRA_EMAIL));

            txtEmailWrapper.setHint(context.getString(R.string.general_email));
            service = FakeDaggerNetworking.getCylaRixService();

            btnSubmit.setOnClickListener(v -> submit());
            ButtonHelper.styleButton(btnSubmit, ButtonHelper.ButtonType.GreyBorder, true);

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        return mDialog;
    }

    public static boolean isValidEmail(String target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    private void submit() {
        if (isValidEmail(txtEmail.getText().toString())) {
            Call<GenericServerResponse> resetPasswordCall = service.resetPassword(new ResetPasswordRequest(txtEmail.getText().toString()));
            resetPasswordCall.enqueue(new Callback<GenericServerResponse>() {
                @Override
                public void onResponse(Call<GenericServerResponse> call, Response<GenericServerResponse> response) {
                    // The reply can arrive after the fragment is detached. getActivity() is then
                    // null and getString below would throw, so the callback returns early.
                    if (getActivity() == null) {
                        return;
                    }
                    String message;
                    boolean finalCloseOnOK = false;
                    // An empty body means the call did not succeed. Status 500 is read as no
                    // account matching the address, and any other code as a general error.
                    if (response.body() == null) {
                        if (response.code() == 500) {
                            message = getString(R.string.forgot_password_dialog_no_matching_user);
                        } else {
                            message = getString(R.string.general_error);
                        }
                    } else {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(txtEmail.getWindowToken(), 0);
                        message = response.body().message;
                        finalCloseOnOK = true;
                    }
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.setCancelable(true);
                    // finalCloseOnOK is reassigned above, so the anonymous listener can only
                    // capture this effectively final copy.
                    boolean finalCloseOnOK2 = finalCloseOnOK;
                    alertDialogBuilder.setPositiveButton(getString(R.string.general_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // After success this dismisses the whole reset dialog. On errors
                                // only the alert closes, and the entered address stays for another
                                // attempt.
                                if (finalCloseOnOK2) {
                                    dismiss();
                                }
                            }
                        });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }

                @Override
                public void onFailure(Call<GenericServerResponse> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Network or conversion failures arrive here instead of in onResponse, and are
                    // shown as a snackbar.
                    Snackbar.make(background, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                }
            });
        } else {
            // No request is sent for an address that fails the pattern check.
            Snackbar.make(background, getString(R.string.forgot_password_dialog_invalid_email), Snackbar.LENGTH_LONG).show();
        }
    }
}
