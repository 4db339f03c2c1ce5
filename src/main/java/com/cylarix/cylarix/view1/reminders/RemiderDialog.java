/*
 * Dialog whose prompt depends on the signed-in user's mobile number. onCreateDialog builds the
 * dialog, binds its text and button, gets the service, and observes the presenter's authenticate
 * result. If the number is missing or shorter than three characters, the button opens the account
 * profile. Otherwise the button resends verification, and a profile fetch runs that dismisses the
 * dialog if texting is already enabled. A resend with a body opens a ResendMessageDialog; a failed
 * resend shows a Snackbar.
 */
package com.cylarix.cylarix.view1.reminders;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.getUserProfile.UserProfile;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.userProfile.ResendMessageDialog;
import com.cylarix.cylarix.view3.account.AccountProfileActivity;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class RemiderDialog extends BaseCylarixDialogFragment {
    @BindView(R.id.txtText)
    TextView txtText;
    @BindView(R.id.btnAction)
    Button btnAction;

    CylaRixService service;

    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mDialog is an inherited field, so layout, bindings, the service and the observer are set
        // up only when it is still null; later calls return the same dialog.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_reminder);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // The views live in the dialog window rather than a fragment view, so ButterKnife
            // binds against the window's decor view.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            // resendVerification and getUserProfile both use this service, so they rely on
            // onCreateDialog having run first.
            service = FakeDaggerNetworking.getCylaRixService();

            // The fragment is the lifecycle owner, so the observer is dropped with it; null values
            // are skipped below and the observer keeps waiting.
            authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
                @Override
                public void onChanged(AuthenticateV3Result authenticateResult) {
                    if (authenticateResult == null) {
                        Timber.d("Received Null");
                        return;
                    }

                    // Detached after the first non-null result, so the text, listener and profile
                    // fetch are set up at most once.
                    authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                    // A number of zero to two characters counts as missing; for example "12"
                    // (length 2) takes the profile branch, while "123" takes the resend branch.
                    if (authenticateResult.getData().getUser().getUserDetails().getMobileNumber() == null
                            || authenticateResult.getData().getUser().getUserDetails().getMobileNumber().length() < 3) {

                        txtText.setText(getString(R.string.reminder_dialog_in_order_to));
                        btnAction.setOnClickListener(view -> openUserProfile());
                        btnAction.setText(getString(R.string.reminder_dialog_goto_user_profile));
                    } else {
                        txtText.setText(getString(R.string.reminder_dialog_we_noticed));
                        btnAction.setOnClickListener(view -> resendVerification());
                        btnAction.setText(getString(R.string.reminder_dialog_resend_verification));
                        // The profile fetch starts only in this branch, so its response can
                        // dismiss the dialog before the user taps resend.
                        getUserProfile(authenticateResult);
                    }
                }
            });

            // The button is styled with true here, at setup, and restyled with false in
            // resendVerification when a resend starts.
            ButtonHelper.styleButton(btnAction, ButtonHelper.ButtonType.GreyBorder, true);
        }
        return mDialog;
    }

    private void openUserProfile() {
        startActivity(new Intent(getActivity(), AccountProfileActivity.class));
        // The profile screen is started first, then this dialog is closed so it does not remain
        // above it.
        dismiss();
    }

    private void resendVerification() {
        ButtonHelper.styleButton(btnAction, ButtonHelper.ButtonType.GreyBorder, false);
        Call<UserProfile> call = service.verifyMessaging();
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<UserProfile>(call) {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                // A response without a body does nothing, and this dialog stays open.
                if (response.body() != null) {
                    try {
                        ResendMessageDialog dialog = new ResendMessageDialog();
                        // show runs before dismiss, so if showing throws (for example, if the
                        // fragment has lost its manager by the time the response arrives), only a
                        // log line is written and this dialog stays open.
                        dialog.show(getFragmentManager(), "");
                        dismiss();
                    }
                    catch (Exception ex) {
                        Timber.d("Error showing ResendMessageDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                // The Snackbar is anchored on the dialog's own text view.
                Snackbar.make(txtText, "Error", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void getUserProfile(AuthenticateV3Result authenticateResult) {
        Call<UserProfile> call = service.getUserProfile();
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<UserProfile>(call){
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                // An empty body ends the callback silently, leaving the dialog as it is.
                if(response.body() == null)
                    return;

                final UserProfile body = response.body();
                if(body.isTextEnabled) {
                    // This sets the flag on the user details held inside the authenticate result,
                    // then closes the dialog. When isTextEnabled is false, the dialog stays open
                    // for the resend action.
                    authenticateResult.getData().getUser().getUserDetails().setTextEnabled(true);
                    dismiss();
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
            }
        });
    }
}
