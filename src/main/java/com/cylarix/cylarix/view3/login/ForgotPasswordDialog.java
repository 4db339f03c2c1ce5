/*
 * Shows a dialog where the user enters an email address and asks the server to send a password
 * reset. onCreateDialog builds the dialog once and binds its views. It fills in the email from the
 * fragment arguments and wires the submit button to submit. submit checks the address locally,
 * then queues an asynchronous reset request; its callbacks report the outcome in an alert or a
 * snackbar. Only a reply that has a body lets the alert's OK button close this dialog.
 */
package com.cylarix.cylarix.view3.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.GenericServerResponse;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.resetPassword.ResetPasswordRequest;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.LocaleManager;
import com.cylarix.cylarix.view3.ButtonStyle;
import com.cylarix.cylarix.view3.UIHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ForgotPasswordDialog extends BaseCylarixDialogFragment {

    /**
     * Full-window container: tapping it dismisses the dialog, and it anchors every snackbar this
     * class shows.
     */
    @BindView(R.id.background)
    LinearLayout background;


    @BindView(R.id.btnSubmit)
    MaterialButton btnSubmit;

    @BindView(R.id.txtEmail)
    TextInputEditText txtEmail;

    @BindView(R.id.txtEmailWrapper)
    TextInputLayout txtEmailWrapper;


    /**
     * Key for the email to fill in; onCreateDialog reads it through getArguments(), so the
     * fragment needs an arguments bundle before it is shown.
     */
    public static final String EXTRA_EMAIL = "EXTRA_EMAIL";

    /**
     * Assigned in onCreateDialog, so submit can only run after the dialog has been built.
     */
    CylaRixService service;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Building only while mDialog is null means later calls return the same view tree without
        // binding views or attaching listeners again.
        if( mDialog == null ) {
            mDialog = new Dialog(getActivity(), R.style.Theme_MaterialComponents_Dialog);
            mDialog.setContentView(R.layout.view3_dialog_forgot_password);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);

            // Must follow setContentView, because the bound fields are looked up in the inflated
            // decor view; the listeners set below would otherwise hit null fields.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            background.setOnClickListener(view -> {
                mDialog.dismiss();
            });

            // The hint text comes from the locale-adjusted context, not the fragment's own
            // resources.
            Context localizedContext = LocaleManager.getLocalizedContext(getContext());

            txtEmail.setText(getArguments().getString(EXTRA_EMAIL));
            txtEmailWrapper.setHint(localizedContext.getString(R.string.general_email));

            service = FakeDaggerNetworking.getCylaRixService();
            btnSubmit.setOnClickListener(view -> {
                submit();
            });
            UIHelper.INSTANCE.styleButton(btnSubmit, ButtonStyle.White, true);

            // Focus the field and open keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the soft keyboard as the dialog appears; it is hidden again only
            // when a reply with a body arrives.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        return mDialog;
    }

    /**
     * A simple validation of whether or not we have been given a valid email addy via the popup
     * dialog. This is not meant to be all inclusive.
     *
     * @return true if valid email
     */
    public static boolean isValidEmail(final String target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    private void submit() {
        try {
            // An address that fails the check never reaches the network; the user just sees the
            // invalid-email snackbar.
            if(isValidEmail(txtEmail.getText().toString())){
                service.resetPassword( new ResetPasswordRequest(txtEmail.getText().toString()))
                        .enqueue(new Callback<GenericServerResponse>() {
                            @Override
                            public void onResponse(Call<GenericServerResponse> call, Response<GenericServerResponse> response) {
                                // The reply can arrive after the fragment has left its activity;
                                // returning early avoids getString and getSystemService calls with
                                // no host.
                                if (getActivity() == null) {
                                    return;
                                }
                                String message;
                                boolean closeOnOk = false;
                                // Retrofit leaves body() null for non-2xx replies. Status 500 is
                                // reported as no matching user, and any other code gets the
                                // generic error. closeOnOk stays false, so the dialog remains open
                                // for another try.
                                if( response.body() == null ) {
                                    if( response.code() == 500 )
                                        message = getString(R.string.forgot_password_dialog_no_matching_user);
                                    else
                                        message = getString(R.string.general_error);
                                } else {
                                    // Hide the keyboard
                                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(txtEmail.getWindowToken(), 0);

                                    // The server's own message text is shown as is in the alert.
                                    message = response.body().message;
                                    closeOnOk = true;
                                }

                                // Copied into a final local because the anonymous click listener
                                // below can only capture effectively final variables.
                                final boolean finalCloseOnOK = closeOnOk;
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage(message);
                                builder.setCancelable(true);
                                builder.setPositiveButton(getString(R.string.general_ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Dismisses the forgot-password dialog itself, not
                                                // just the alert, and only after a reply that had a
                                                // body.
                                                if( finalCloseOnOK ) {
                                                    dismiss();
                                                }
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }

                            @Override
                            public void onFailure(Call<GenericServerResponse> call, Throwable t) {
                                if (getActivity() == null) {
                                    return;
                                }
                                // Transport failures only show a snackbar and leave the dialog
                                // open, so the user can submit again.
                                Snackbar.make(background, getString(R.string.general_error), BaseTransientBottomBar.LENGTH_LONG).show();
                            }
                        });
            } else {
                Snackbar.make(background, getString(R.string.forgot_password_dialog_invalid_email), BaseTransientBottomBar.LENGTH_LONG).show();
            }
        } catch (Exception x ) {
            // Any exception thrown while reading the field or queuing the request is logged at
            // debug level only; the user gets no feedback.
            Timber.d("Error submitting forgot password: " + x.getLocalizedMessage());
        }

    }
}
