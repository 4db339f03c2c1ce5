/*
 * Fitness version of the tracker list screen: it builds a fitness adapter and starts loading once
 * the user's authentication result arrives. onCreate waits for a non-null result. It then starts
 * with getTrackerEntries when no entries were passed in, or goes straight to getTracker when they
 * were. An EVENT_UPDATE_TRACKERS event waits for the result in the same way and reloads the
 * entries, which refreshes the existing adapter.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.program.trackerv3.TrackerEntryAdapterAbstractV3;
import com.cylarix.cylarix.view1.program.trackerv3.TrackerEntryAdapterFitnessV3;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TrackerEntryListViewFitnessV3 extends TrackerEntryListViewAbstractV3 implements TrackerEntryAdapterAbstractV3.TrackerEntryAdapterListenerV3 {

    /**
     * Web service shared by the initial load and every refresh.
     */
    CylaRixService service;

    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        service = FakeDaggerNetworking.getCylaRixService();

        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticateV3Result) {
                if (authenticateV3Result == null) {
                    // received nothing
                    Timber.d("Received Null");
                    return;
                }
                // The observer removes itself after the first non-null result, so the load runs
                // once even if authentication updates again; a null result keeps it waiting.
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                // Entries passed in with the intent are shown as they are, so only the tracker
                // definition is fetched.
                if (trackerEntries == null) {
                    getTrackerEntries(service, authenticateV3Result);
                }
                else {
                    getTracker(service, authenticateV3Result);
                }
            }
        });

    }

    @Override
    public void initRecyclerView2() {
        // Gives the adapter the current entries, the loaded tracker, and this activity as its
        // listener.
        adapter = new TrackerEntryAdapterFitnessV3(trackerEntries,this,tracker);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Handled on the main thread because the reload touches views. Each event adds a new one-shot
     * observer, and any exception is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent event){
        try {
            if (event.getEventType() == EventType.EVENT_UPDATE_TRACKERS) {
                authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
                    @Override
                    public void onChanged(AuthenticateV3Result authenticateV3Result) {
                        if (authenticateV3Result == null) {
                            // received nothing
                            Timber.d("Received Null");
                            return;
                        }
                        authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                        getTrackerEntries(service, authenticateV3Result);
                    }
                });
            }
        } catch (Exception e) {
            Timber.d("EventBus error: " + e.getMessage());
        }
    }
}
