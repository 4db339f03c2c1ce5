/*
 * Fitness variant of the tracker entry list: it builds a fitness adapter and starts loading once a
 * non-null authentication result is observed. When no entries are loaded yet, the onCreate
 * observer loads them, and that load chains on to the tracker definition. Otherwise it loads only
 * the definition. An EventBus message of type EVENT_UPDATE_TRACKERS waits for authentication again
 * and reloads the entries. By then an adapter exists, so the reload only refreshes the existing
 * list.
 */
package com.cylarix.cylarix.view1.trackerv4;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.Tracker;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.trackerv4.adapter.TrackerEntryAdapterAbstractV4;
import com.cylarix.cylarix.view1.trackerv4.adapter.TrackerEntryAdapterFitnessV4;
import com.cylarix.cylarix.view3.BasicEvent;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TrackerEntryListViewFitnessV4 extends TrackerEntryListViewAbstractV4 implements TrackerEntryAdapterAbstractV4.TrackerEntryAdapterListenerV4
{

    CylaRixService service;

    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // The service is assigned before observing because every request started by the observer
        // uses it.
        service = FakeDaggerNetworking.getCylaRixService();

        // Null results are skipped and the observer stays registered, so loading waits for the
        // first non-null result.
        authenticationPresenter.getValue().getAuthenticateResult().observe(this,
        new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticateV3Result) {
                if (authenticateV3Result == null) {
                    Timber.d("Received Null");
                } else {
                    // Future updates to the Authenticate Result will be ignored for this screen
                    authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                    // trackerEntries is null on a fresh screen. The else branch loads only the
                    // tracker definition.
                    if(trackerEntries == null) {
                        getTrackerEntries(service, authenticateV3Result);
                    }
                    else {
                        getTracker(service, authenticateV3Result);
                    }
                }
            }
        }
        );
    }

    /**
     * Passes this activity as the adapter's listener, along with the loaded entries and the
     * tracker. Assigning adapter here switches later loads to the refresh path.
     */
    public void initRecyclerView2(Tracker tracker)
    {
        adapter = new TrackerEntryAdapterFitnessV4(this.trackerEntries, this, tracker);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on the main thread. Only EVENT_UPDATE_TRACKERS is handled, and any other event type
     * matches no case. Any exception is logged and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent event) {
        try {
            switch (event.getEventType()) {
                // refresh the entries from the server
                case EVENT_UPDATE_TRACKERS:
                    // Each update event adds a new observer, which removes itself after the first
                    // non-null result, so each event triggers one reload.
                    authenticationPresenter.getValue().getAuthenticateResult().observe(this,
                    new Observer<AuthenticateV3Result>() {
                        @Override
                        public void onChanged(AuthenticateV3Result authenticateV3Result) {
                            if (authenticateV3Result == null) {
                                Timber.d("Received Null");
                            } else {
                                // Future updates to the Authenticate Result will be ignored for this screen
                                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                                getTrackerEntries(service, authenticateV3Result);
                            }
                        }
                    }
                    );
                    break;
            }
        }
        catch(Exception e) {
            Timber.d("EventBus error: " + e.getMessage());
        }
    }
}
