/*
 * Shows the announcements screen: it binds the layout, waits for the first non-null authentication
 * result and then shows either an empty-state panel or two lists backed by NewFlashAdapter. The
 * lists are not loaded here; the screen only reads the static newsFlashAnnouncements and
 * carouselAnnouncements collections in HomeAnnouncementsHelper. The entity id from the
 * authentication result and the shared CylaRixService are passed to both adapters. Any unseen
 * announcements are then marked as seen, and a Pendo leave event is tracked when the activity is
 * destroyed.
 */
package com.cylarix.cylarix.view1.announcements;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.isolation.pendo.PendoEvent;
import com.cylarix.cylarix.isolation.pendo.PendoHelper;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.BrandHelper;
import com.cylarix.cylarix.view1.RateDialog2;
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper;
import com.cylarix.cylarix.view4.CommonComponentsHelper;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class NewsFlashListActivity2 extends AppCompatActivity
{
    @BindView(R.id.linearLayoutNewsFlash) LinearLayout linearLayoutNewsFlash;

    @BindView(R.id.recyclerViewAnnouncements) RecyclerView recyclerViewAnnouncements;
    @BindView(R.id.recyclerViewNewsFlash) RecyclerView recyclerViewNewsFlash;
    @BindView(R.id.composeSettingsToolbar) ComposeView composeSettingsToolbar;

    @BindView(R.id.linearLayoutNoAnnouncements) LinearLayout linearLayoutNoAnnouncements;
    @BindView(R.id.contentLinearLayout) LinearLayout contentLinearLayout;
    @BindView(R.id.imageViewNoAnnouncements) ImageView imageViewNoAnnouncements;

    NewFlashAdapter adapterAnnouncements;
    NewFlashAdapter adapterNewsFlash;
    CylaRixService service;

    /**
     * Koin resolves the presenter lazily, on the first getValue() call, which here happens inside
     * onCreate.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view1_activity_news_flash_list);
        // The bind has to come after setContentView because it finds views in the inflated layout;
        // until it runs, every @BindView field is null.
        ButterKnife.bind(this);
        CommonComponentsHelper.INSTANCE.initGenericHeaderHelper(composeSettingsToolbar, getString(R.string.news_flash_list_title));
        HomeRefreshHelper.INSTANCE.setIsDirty();

        // The service is fetched before the observer is registered because both adapters and
        // RateDialog2.check receive this same instance.
        service = FakeDaggerNetworking.getCylaRixService();
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override public void onChanged(AuthenticateV3Result authenticateResult)
            {
                // A null result is skipped without removing the observer, so the screen keeps
                // waiting until a real result arrives.
                if(authenticateResult == null) return;
                // The observer removes itself after the first usable result, so the lists are
                // built once even if the authentication result changes later.
                NewsFlashListActivity2.this.authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                final String entityId = authenticateResult.getData().getEntity().getId();
                // The empty state appears only when both collections are empty. With carousel
                // items but no news flash items, the content is shown and
                // initRecyclerViewNewsFlash hides just the news flash section.
                if(HomeAnnouncementsHelper.newsFlashAnnouncements.size() == 0 && HomeAnnouncementsHelper.carouselAnnouncements.size() == 0) {
                    linearLayoutNoAnnouncements.setVisibility(View.VISIBLE);
                    contentLinearLayout.setVisibility(View.GONE);
                    // Tints the placeholder image to the brand colour.
                    BrandHelper.transparentImageToBrandColor(imageViewNoAnnouncements);
                }
                else {
                    linearLayoutNoAnnouncements.setVisibility(View.GONE);
                    contentLinearLayout.setVisibility(View.VISIBLE);
                    initRecyclerViewAnnouncements(entityId);
                    initRecyclerViewNewsFlash(entityId);
                }
                // This runs after either branch, but only when the unseen count is above zero. It
                // receives the activity and the full authentication result.
                if(HomeAnnouncementsHelper.unseenAnnouncementCount() > 0) HomeAnnouncementsHelper.updateSeenAnnouncements(NewsFlashListActivity2.this, authenticateResult);
            }
        });

        RateDialog2.check(this, service);
    }

    /**
     * Builds the vertical announcements list with a HomePage-type adapter. It is called whenever
     * either collection has items.
     */
    private void initRecyclerViewAnnouncements(String entityId)
    {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewAnnouncements.setLayoutManager(llm);
        // Tells RecyclerView that changes in adapter content do not change the list's own size, so
        // it can skip re-measuring.
        recyclerViewAnnouncements.setHasFixedSize(true);
        adapterAnnouncements = new NewFlashAdapter(NewFlashAdapter.AnnouncementType.HomePage, this, getSupportFragmentManager(), service, entityId);
        recyclerViewAnnouncements.setAdapter(adapterAnnouncements);
    }

    private void initRecyclerViewNewsFlash(String entityId)
    {
        // When there are no news flash items, the whole section is hidden and no adapter is
        // created, so adapterNewsFlash stays null.
        if(HomeAnnouncementsHelper.newsFlashAnnouncements.size() == 0) linearLayoutNewsFlash.setVisibility(View.GONE);
        else {
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewNewsFlash.setLayoutManager(llm);
            recyclerViewNewsFlash.setHasFixedSize(true);
            adapterNewsFlash = new NewFlashAdapter(NewFlashAdapter.AnnouncementType.NewsFlash, this, getSupportFragmentManager(), service, entityId);
            recyclerViewNewsFlash.setAdapter(adapterNewsFlash);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The leave event is tracked after super.onDestroy, each time this activity instance is
        // destroyed.
        PendoHelper.INSTANCE.trackEvent(PendoEvent.Leave_Announcements);
    }

}
