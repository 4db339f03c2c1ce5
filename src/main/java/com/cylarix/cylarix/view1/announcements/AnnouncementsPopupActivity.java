/*
 * Steps through HomeAnnouncementsHelper.oneTimeAnnouncements one item at a time, with
 * announcementIndex as the cursor into that shared list. Got it archives the current announcement
 * on the server and moves on, while Remind me later moves on without any request. Both finish the
 * activity after the last item. Tapping the image waits for the authentication result to get the
 * entity ID, then delegates to AnnouncementClickHelper. The activity finishes at once when the
 * list is empty or setup throws.
 */
package com.cylarix.cylarix.view1.announcements;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.announcements.AnnouncementUpdate;
import com.cylarix.cylarix.network2.Announcement;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.ButtonHelper;

import java.net.SocketTimeoutException;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class AnnouncementsPopupActivity extends BaseCylarixActivity {
    CylaRixService service;
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    /**
     * Position of the announcement on screen; every listener reads the list at this index at the
     * moment it fires.
     */
    int announcementIndex = 0;

    @BindView(R.id.btnZoom) ImageView btnZoom;
    /**
     * The image view ID comes from the com.hbb20 library's R class rather than this app's.
     */
    @BindView(com.hbb20.R.id.image) ImageView image;
    @BindView(R.id.btnGotIt) Button btnGotIt;
    @BindView(R.id.btnRemindMe) Button btnRemindMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view1_activity_news_flash_dialog);
        ButterKnife.bind(this);
        initBase();
        initBaseAppBar (getString(R.string.news_flash_screen_title), AppBarStyle.none);

        service = FakeDaggerNetworking.getCylaRixService();

        try {
            // Listeners and button styling are set up only when there is something to show; an
            // empty list closes the screen immediately.
            if (HomeAnnouncementsHelper.oneTimeAnnouncements.size() > 0) {
                final Announcement announcement = HomeAnnouncementsHelper.oneTimeAnnouncements.get(announcementIndex);

                Glide.with(this).load(announcement.getImage()).into(image);
                btnZoom.setOnClickListener(view -> { AnnouncementClickHelper.zoom(this, HomeAnnouncementsHelper.oneTimeAnnouncements.get(announcementIndex)); });
                image.setOnClickListener(view -> { handleClick(); });

                btnGotIt.setOnClickListener(view -> { onGotIt(); });
                btnRemindMe.setOnClickListener(view -> { onRemindMeLater(); });

                ButtonHelper.styleButton(btnGotIt, ButtonHelper.ButtonType.NewsFlash, true);
                ButtonHelper.styleButton(btnRemindMe, ButtonHelper.ButtonType.NewsFlash, true);
            }
            else {
                finish();
            }
        }
        catch (Exception e) {
            Timber.d("Announcement onCreate Error: " + e.getMessage());
            finish();
        }
    }

    private void handleClick() {
        // Observes with this activity as lifecycle owner and removes the observer on first
        // delivery, so each tap triggers at most one click action. The index is read when the
        // result arrives, not when the tap happens.
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticateResult) {
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                if (authenticateResult == null) return;

                Announcement announcement = HomeAnnouncementsHelper.oneTimeAnnouncements.get(announcementIndex);
                String entityId = authenticateResult.getData().getEntity().getId();

                AnnouncementClickHelper.handleClick(AnnouncementsPopupActivity.this, announcement, getSupportFragmentManager(), service, entityId);
            }
        });
    }

    private void onGotIt() {
        try {
            // The archive request is sent before advancing and is not awaited, so the screen moves
            // on even if the request later fails.
            archiveAnnouncement(HomeAnnouncementsHelper.oneTimeAnnouncements.get(announcementIndex));

            // Increments, then compares. With three items, index 0 becomes 1 and 2 > 3 is false,
            // so item 1 is shown; from index 2 it becomes 3, and 4 > 3 finishes the activity.
            if (++announcementIndex + 1 > HomeAnnouncementsHelper.oneTimeAnnouncements.size()) {
                finish();
            }
            else {
                final Announcement announcement = HomeAnnouncementsHelper.oneTimeAnnouncements.get(announcementIndex);
                Glide.with(this).load(announcement.getImage()).into(image);
            }
        }
        catch (Exception e) {
            Timber.d("Announcement GotIt Error: " + e.getMessage());
        }
    }

    private void archiveAnnouncement (Announcement announcement) {
        // Only the announcement ID is sent in the update.
        AnnouncementUpdate announcementUpdate = new AnnouncementUpdate(announcement.getAnnouncementId());

        Call<Object> objectCall = service.updateAnnouncements (announcementUpdate);
        RetryUtil.enqueueWithRetry(objectCall, new CallbackWithRetry<Object>(objectCall) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // A response without a body is passed by status code to the inherited
                // onErrorResponse.
                if (response.body() == null) {
                    AnnouncementsPopupActivity.this.onErrorResponse(response.code());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Timeouts get their own message, and any other failure shows the general error;
                // both snackbars are anchored to the image view.
                if (t instanceof SocketTimeoutException) {
                    Snackbar.make(image, getString (R.string.general_server_timeout), Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(image, getString (R.string.general_error), Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    private void onRemindMeLater() {
        // Same bounds rule as onGotIt, but the current item is not archived, so no request is
        // sent.
        if (++announcementIndex + 1 > HomeAnnouncementsHelper.oneTimeAnnouncements.size()) {
            finish();
            return;
        }

        Glide.with(this).load(HomeAnnouncementsHelper.oneTimeAnnouncements.get(announcementIndex).getImage()).into(image);
    }
}
