/*
 * Landing screen opened from a challenge push notification. onCreate inflates a loading layout,
 * binds it, and closes at once unless the intent carries ChallengeId. handleNotification tracks
 * the open, logs the extras, then branches on whether a stored auth token exists. With a token, it
 * waits for the presenter's authenticate result and passes the challenge, owner, date, user id,
 * entity id and preferred units to NotificationUtil. Without one, it forwards the challenge extras
 * to LoginActivity and finishes. An exception thrown inside that method is logged and the activity
 * finishes.
 */
package com.cylarix.cylarix.view1.reminders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.isolation.firebaseMessaging.NotificationUtil;
import com.cylarix.cylarix.isolation.pendo.PendoEvent;
import com.cylarix.cylarix.isolation.pendo.PendoHelper;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.util2.AuthTokenHelper;
import com.cylarix.cylarix.view1.BaseCylarixActivityNoActionBar;
import com.cylarix.cylarix.view5.login.LoginActivity;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class NotificationLandingActivity extends BaseCylarixActivityNoActionBar {

    @BindView(R.id.txtLoading)
    TextView txtLoading;

    /**
     * Koin's Lazy resolves the presenter only on the first getValue(), which happens only in the
     * token branch.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    @Override
    public View getSnackbarView() {
        return txtLoading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view1_activity_notification);
        ButterKnife.bind(this);
        initBase();

        Intent intent = getIntent();
        // Only ChallengeId is required here; ChallengeTitle, ownerId and EntryDate may be absent
        // and then read as null.
        if(intent == null || !intent.hasExtra("ChallengeId")) {
            finish();
            return;
        }

        handleNotification(intent);
    }

    private void handleNotification(Intent intent) {
        try {
            // Tracked before any extra is read, so the open is recorded even if a later step
            // throws.
            PendoHelper.INSTANCE.trackEvent(PendoEvent.App_Open_From_Background_via_Push);

            // The title is only logged; it is not passed to NotificationUtil or to LoginActivity.
            final String name = intent.getStringExtra("ChallengeTitle");
            final String challengeId = intent.getStringExtra("ChallengeId");
            final String ownerId = intent.getStringExtra("ownerId");
            final String date = intent.getStringExtra("EntryDate");

            Timber.d("------- Notification Landing -------");
            Timber.d("--  Name:" + name);
            Timber.d("--  Challenge ID: " + challengeId);
            Timber.d("--  Owner ID: " + ownerId);
            Timber.d("--  Date: " + date);

            // A token counts only when non-null and of length above zero; an empty token takes the
            // login branch just like a missing one.
            if (AuthTokenHelper.INSTANCE.getToken(AuthTokenHelper.Source.NotificationLandingActivity) != null
                        && AuthTokenHelper.INSTANCE.getToken(AuthTokenHelper.Source.NotificationLandingActivity).length() > 0) {

                // The activity is the lifecycle owner, so the observer is dropped when the
                // activity is destroyed, and a value the LiveData already holds is delivered once
                // the activity is started.
                authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
                    @Override
                    public void onChanged(AuthenticateV3Result authenticateResult) {
                        // Null results are skipped and the observer stays attached, waiting for a
                        // real result.
                        if (authenticateResult == null) {
                            Timber.d("Received Null");
                            return;
                        }

                        // Detaching after the first non-null result makes the challenge open once,
                        // even if the result is posted again.
                        authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                        // This runs later in the observer callback, outside the try/catch of
                        // handleNotification, so an exception raised from the getData chain here
                        // is not caught by it.
                        NotificationUtil.handleReminderOpenChallenge(NotificationLandingActivity.this, NotificationLandingActivity.this, challengeId,
                                ownerId, date, authenticateResult.getData().getUser().getId(),
                                authenticateResult.getData().getEntity().getId(),
                                authenticateResult.getData().getUser().getUserDetails().getPreferredUnits());
                    }
                });
            } else {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                Bundle extra = new Bundle();
                extra.putString("ChallengeId", challengeId);
                extra.putString("ownerId", ownerId);
                extra.putString("EntryDate", date);
                loginIntent.putExtras(extra);
                // CLEAR_TOP reuses an existing LoginActivity in the task, removing activities
                // above it, rather than stacking a new one.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(loginIntent);
                // Finishing removes this landing screen so back from login does not return to the
                // loading view.
                finish();
            }
        }
        catch (Exception e) {
            // On any caught failure, the screen closes rather than leaving the loading text
            // showing.
            Timber.d("Error: " + e.getMessage());
            finish();
        }
    }
}
