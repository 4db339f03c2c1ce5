/*
 * Lists tracker entries under a branded header whose right-hand label depends on the tracker type.
 * Once the first non-null authentication result arrives, it loads the entries, which chain on to
 * the tracker definition. If entries are already present, it loads only the definition. The
 * definition then triggers initRecyclerView2, which sets the header unit and builds a standard
 * adapter. An EVENT_UPDATE_TRACKERS message waits for authentication again and reloads the
 * entries, and at that point the reload only refreshes the existing adapter.
 */
package com.cylarix.cylarix.view1.trackerv4;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.Tracker;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.BrandHelper;
import com.cylarix.cylarix.view1.trackerv4.adapter.TrackerEntryAdapterAbstractV4;
import com.cylarix.cylarix.view1.trackerv4.adapter.TrackerEntryAdapterStandardV4;
import com.cylarix.cylarix.view3.BasicEvent;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TrackerEntryListViewStandardV4 extends TrackerEntryListViewAbstractV4 implements TrackerEntryAdapterAbstractV4.TrackerEntryAdapterListenerV4
{

    CylaRixService service;

    /**
     * Header views specific to this screen's layout, in addition to those bound for the base
     * class.
     */
    @BindView(R.id.layoutHeader) LinearLayout layoutHeader;
    @BindView(R.id.txtHeaderRight) TextView txtHeaderRight;

    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        service = FakeDaggerNetworking.getCylaRixService();

        // Styling the header here, before any data arrives, means it is branded even while the
        // list is still empty.
        BrandHelper.setLinearLayoutBackgroundWithAlpha(layoutHeader);

        // Sets the header's right label before the tracker loads: YesNo shows the yes/no string
        // and Count is blanked. Other types keep the layout's text until initRecyclerView2 runs.
        if(trackerStub.getType() == TrackerEntry.TrackerEntryTypeEnum.YesNo) {
            this.txtHeaderRight.setText(this.getString(R.string.general_yes_no));
        }
        else if (trackerStub.getType() == TrackerEntry.TrackerEntryTypeEnum.Count) {
            this.txtHeaderRight.setText("");
        }

        // Null results are skipped and the observer stays registered. The first non-null result
        // starts loading and removes the observer.
        authenticationPresenter.getValue().getAuthenticateResult().observe(this,
                new Observer<AuthenticateV3Result>() {
                    @Override
                    public void onChanged(AuthenticateV3Result authenticateV3Result) {
                        if (authenticateV3Result == null) {
                            Timber.d("Received Null");
                        } else {
                            // Future updates to the Authenticate Result will be ignored for this screen
                            authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                            // trackerEntries is null on a fresh screen. The else branch loads only
                            // the tracker definition.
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
     * For every type except YesNo, the header label becomes the tracker's distance units. That
     * includes Count, so the label blanked in onCreate is replaced once the tracker loads.
     */
    public void initRecyclerView2(Tracker tracker) {
        if(trackerStub.getType() != TrackerEntry.TrackerEntryTypeEnum.YesNo) {
            this.txtHeaderRight.setText(tracker.getData().getTrackerUserMetrics().getDistanceUnits());
        }

        // Assigning adapter here is what makes later entry loads update this adapter instead of
        // rebuilding the list.
        adapter = new TrackerEntryAdapterStandardV4(this.trackerEntries, this, tracker);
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
                    // non-null result, so each event triggers exactly one reload of the entries.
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
