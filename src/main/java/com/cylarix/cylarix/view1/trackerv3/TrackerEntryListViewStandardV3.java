/*
 * Standard version of the tracker list screen for non-fitness trackers, adding a header row whose
 * right-hand label names what each row shows. Loading uses the same one-shot authentication
 * observer as the fitness screen: with no entries passed in it calls getTrackerEntries, and
 * otherwise it calls getTracker. Once the tracker arrives, initRecyclerView2 sets the header's
 * unit label and attaches a standard adapter. EVENT_UPDATE_TRACKERS reloads the entries into that
 * adapter.
 */
package com.cylarix.cylarix.view1.trackerv3;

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
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.BrandHelper;
import com.cylarix.cylarix.view1.program.trackerv3.TrackerEntryAdapterAbstractV3;
import com.cylarix.cylarix.view1.program.trackerv3.TrackerEntryAdapterStandardV3;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TrackerEntryListViewStandardV3 extends TrackerEntryListViewAbstractV3 implements TrackerEntryAdapterAbstractV3.TrackerEntryAdapterListenerV3 {

    CylaRixService service;

    /**
     * Header views bound by this class's own binding, after the base class's views.
     */
    @BindView(R.id.layoutHeader)
    LinearLayout layoutHeader;
    @BindView(R.id.txtHeaderRight)
    TextView txtHeaderRight;
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = FakeDaggerNetworking.getCylaRixService();
        BrandHelper.setLinearLayoutBackgroundWithAlpha(layoutHeader);

        // The YesNo label stays as set here. The blank label for Count is later replaced by
        // initRecyclerView2, which sets units for every type other than YesNo, and other types
        // keep the layout's text until then.
        if (trackerStub.getType() == TrackerEntry.TrackerEntryTypeEnum.YesNo) {
            txtHeaderRight.setText(getString(R.string.general_yes_no));
        } else if (trackerStub.getType() == TrackerEntry.TrackerEntryTypeEnum.Count) {
            txtHeaderRight.setText("");
        }

        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticateV3Result) {
                if (authenticateV3Result == null) {
                    // received nothing
                    Timber.d("Received Null");
                    return;
                }
                // Detaching on the first non-null result keeps later authentication updates from
                // starting duplicate loads.
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                // Entries from the intent skip the list request, but the tracker is still needed
                // for the header label and the adapter.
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

        // Reads the plural unit name from the first entry type, so a loaded non-YesNo tracker must
        // have at least one entry type.
        if(trackerStub.getType() != TrackerEntry.TrackerEntryTypeEnum.YesNo)
            txtHeaderRight.setText(tracker.TrackerEntryTypes.get(0).EntryPluralUnits);

        // The adapter gets the current entries, the loaded tracker, and this activity as its
        // listener.
        adapter = new TrackerEntryAdapterStandardV3(trackerEntries,this,tracker);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on the main thread. A tracker update event waits once for an authentication result and
     * reloads the entries; because the adapter already exists, the new entries replace its items
     * in place. Any exception is only logged.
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
