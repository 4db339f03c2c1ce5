/*
 * Shows a queue of notifications, taken from the launching intent, one at a time in a WebView.
 * onCreate unpacks the list and the optional language, then branches on the first entry's type.
 * EULA and privacy notices fetch their HTML from the service in the chosen language and offer only
 * an OK button that closes the screen. A new wellness notice shows its own HTML with an agree
 * button and, when it is not required, a decline button. Either choice is posted to the service;
 * on success the head of the list is dropped and the next notice is shown, or the bottom
 * navigation screen opens once the list is empty, while an error leaves the same notice in place.
 */
package com.cylarix.cylarix.view1.notifications2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ComposeView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.wellnessNotification.AcceptWellnessNotificationRequest2;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.ButtonHelper.ButtonType;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;
import com.cylarix.cylarix.view4.CommonComponentsHelper;
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

public class GenericNotificationActivity extends AppCompatActivity {

    public static final String EXTRA_NOTIFICATIONS = "EXTRA_NOTIFICATIONS";
    public static final String EXTRA_LANGUAGE_CODE = "EXTRA_LANGUAGE_CODE";

    @BindView(R.id.btnDecline)
    Button btnDecline;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.composeNotificationToolbar)
    ComposeView composeNotificationToolbar;

    /**
     * Index 0 is the notice currently on screen; the only place an entry is removed is a
     * successful wellness response.
     */
    ArrayList<GenericNotification> notifications;
    /**
     * Stays English unless the language extra is exactly "es-419".
     */
    MultiLingualHelper.Language language = MultiLingualHelper.Language.English;



    CylaRixService service;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before any display method runs, because those methods issue requests
        // through it.
        service = FakeDaggerNetworking.getCylaRixService();

        setContentView(R.layout.view1_activity_wellness_program_notification);
        ButterKnife.bind(this);
        // The list arrives as a Parceler-wrapped extra, and element 0 is read below without a size
        // check, so the extra must hold at least one notification.
        notifications = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_NOTIFICATIONS));

        if (getIntent().hasExtra(EXTRA_LANGUAGE_CODE)) {
            if (getIntent().getStringExtra(EXTRA_LANGUAGE_CODE).equals("es-419")) {
                language = MultiLingualHelper.Language.Spanish;
            }
        }

        ButtonHelper.styleButton( btnNext, ButtonType.Branding, true);

        // Only the first entry decides the layout. WellnessOld and Unexpected fall through to the
        // default, leaving the screen without content or a click listener.
        switch (notifications.get(0).getType()) {
            case Privacy:
                displayPrivacy();
                break;
            case Eula:
                displayEula();
                break;
            case WellnessNew:
                displayWellnessNotificationNew();
                break;
            default:
            break;

        }

    }

    /**
     * Decline is hidden, and OK only finishes the activity, reporting nothing to the service. The
     * body appears later, when getEula's response arrives.
     */
    private void displayEula() {

        btnDecline.setVisibility(View.GONE);

        CommonComponentsHelper.INSTANCE.initGenericHeaderHelper(composeNotificationToolbar, getString(R.string.general_terms_of_use));
        btnNext.setBackgroundColor(0xFF006A67);
        btnNext.setText(getString(R.string.general_ok));
        btnNext.setOnClickListener(view -> {
            finish();
                }
              );


        GenericNotification notification = this.notifications.get(0);
        this.getEula(notification.entityID);
    }

    /**
     * Same flow as displayEula, but with the privacy-policy title and fetch.
     */
    private void displayPrivacy() {
        btnDecline.setVisibility(View.GONE);

        CommonComponentsHelper.INSTANCE.initGenericHeaderHelper(composeNotificationToolbar, getString(R.string.general_privacy_policy));
        btnNext.setText(getString(R.string.general_ok));
        btnNext.setOnClickListener(view -> {
            finish();
                }
        );
        btnNext.setBackgroundColor(0xFF006A67);

        GenericNotification notification = this.notifications.get(0);
        this.getPrivacy(notification.entityID);
    }


    /**
     * Called again after every accept or decline outcome, so it rebinds the buttons for whatever
     * notice is now at index 0.
     */
    private void displayWellnessNotificationNew() {
        ButtonHelper.styleButton( btnNext, ButtonType.Branding, true);
        final GenericNotification notification = this.notifications.get(0);

        btnNext.setText(getString(R.string.wellness_notification_screen_agree_to_notice));
        btnNext.setOnClickListener(view -> {
            acceptDeclineWellnessNotification(true);
        });

        displayHTML(notification.html);

        //If the client defines the notification is not optional
        if (notification.required) {
            btnDecline.setVisibility(View.GONE);
            ButtonHelper.styleButton( btnDecline, ButtonType.Branding, false);

        } else {
            // Decline gets its listener only in this branch. When the notice is required, the
            // button keeps any earlier listener but stays hidden.
            btnDecline.setVisibility(View.VISIBLE);
            ButtonHelper.styleButton( btnDecline, ButtonType.Branding, true);

            btnDecline.setOnClickListener(view -> {
                acceptDeclineWellnessNotification(false);
            });

        }

    }

    /**
     * Both buttons are styled with false while the request runs. displayWellnessNotificationNew
     * restores true on btnNext, and on btnDecline only for an optional notice.
     */
    private void acceptDeclineWellnessNotification(boolean isAccept) {
        // The notice stays at the head of the list until the request succeeds.
        GenericNotification notification = notifications.get(0);

        ButtonHelper.styleButton( btnNext, ButtonType.Branding, false);
        ButtonHelper.styleButton( btnDecline, ButtonType.Branding, false);
        // One request type serves both buttons: the notice's id plus whether the user accepted.
        AcceptWellnessNotificationRequest2 request = new AcceptWellnessNotificationRequest2(notification.notificationID, isAccept);

        Call call = service.acceptWellnesNotification2(request);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // A missing response or an empty body is treated as failure. The notice stays at
                // index 0 and is shown again, so the user can retry.
                if (response == null || response.body() == null) {
                    Snackbar.make(btnNext, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                    displayWellnessNotificationNew();
                    return;
                }
                // Dropping the head here makes the next notice index 0 for the redisplay below.
                notifications.remove(0);

                if (notifications.size() > 0) {
                    //If you have more generic notifications: rerun with those
                    displayWellnessNotificationNew();
                } else {
                    //No notifications left: go to the main screen.
                    Intent mainIntent = new Intent(GenericNotificationActivity.this, BottomNavActivity.class);
                    // Finishing after the start removes this screen from the back stack, so back
                    // navigation cannot return to an empty queue.
                    startActivity(mainIntent);
                    finish();
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Snackbar.make(btnNext, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                displayWellnessNotificationNew();

            }
        });


    }

    private void getEula(String eulaID) {
        // Maps the language back to a request code: Spanish gives "es-419", and everything else
        // gives "en".
        String acceptedLanguageCode = language == MultiLingualHelper.Language.Spanish ? "es-419" : "en";
        Call<String> call = service.getEula(eulaID, acceptedLanguageCode );
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<String>(call) {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body is ignored silently, leaving the WebView blank with only the OK
                // button available.
                if (response.body() == null) {
                    return;
                }
                displayHTML(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only a message is shown; the OK button still lets the user close the screen.
                Snackbar.make(webView, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void getPrivacy(String privacyPolicyId) {
        // Same mapping as in getEula, here written with equals.
        String code = language.equals(MultiLingualHelper.Language.Spanish) ? "es-419" : "en";
        Call<String> call = service.getPrivacyPolicy(privacyPolicyId, code);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<String>(call) {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // As with the EULA, a null body leaves the page blank without telling the user.
                if (response.body() == null) {
                    return;
                }
                displayHTML(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Snackbar.make(webView, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
            }
        });

    }

    /**
     * The fragment is wrapped in a page with a white background. Loading it with a fixed base URL
     * gives relative references in the HTML something to resolve against.
     */
    private void displayHTML(String html) {
        String styledHtml = "<html><body style='background-color: #FFFFFF;'>" + html + "</body></html>";
        webView.loadDataWithBaseURL("x-data://base", styledHtml, "text/html", "UTF-8", null);
    }
}
