/*
 * Shows a picker dialog of tracker stubs, limited to the tracker IDs passed in the arguments and
 * laid out in a three-column grid. onCreateDialog builds the dialog once and starts
 * filterTrackers. That method takes the stub list a single time, keeps the matching stubs in
 * items, then waits for a non-null authentication result before initRecyclerView builds the
 * adapter. When a tile is picked, the adapter calls ChooseTracker, which dismisses the dialog and
 * hands the stub, service and authentication result to listener. mDialog is cleared on dismiss, so
 * the next onCreateDialog call builds the dialog again.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.TrackerStub;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubPresenter;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.program.trackerv3.TrackerStubAdapterV3;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

import timber.log.Timber;

@SuppressWarnings("UnusedDeclaration")
public class TrackerPickerDialogV3 extends BaseCylarixDialogFragment implements TrackerStubAdapterV3.ActivityPickerListener
{
    /**
     * Argument key whose value is a Parceler-wrapped list of tracker IDs, unwrapped into
     * trackerNames.
     */
    public static final String EXTRA_TRACKER_IDS = "EXTRA_TRACKER_IDS";

    /**
     * Receives the picked stub; ChooseTracker calls it without a null check, so it must be
     * assigned before any tile can be picked.
     */
    public TrackerStubAdapterV3.ActivityPickerListener listener;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ArrayList<String> trackerNames;
    CylaRixService service;
    TrackerStubAdapterV3 adapter;

    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);
    public Lazy<TrackerStubPresenter> trackerStubPresenter = KoinJavaComponent.inject(TrackerStubPresenter.class);

    /**
     * Holds the filtered stubs; the adapter is given this same list, so it is filled before
     * initRecyclerView runs.
     */
    ArrayList<TrackerStub> items = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState)
    {
        // Building only while mDialog is null keeps repeat calls from rebuilding views and adding
        // more observers while the dialog is still showing.
        if (mDialog == null)
        {

            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_tracker_picker);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow()
                    .setGravity(Gravity.CENTER);

            // Binding must follow setContentView, because recyclerView is looked up in the
            // window's decor view.
            ButterKnife.bind(this, mDialog.getWindow()
                    .getDecorView());

            service = FakeDaggerNetworking.getCylaRixService();

            // The arguments must carry EXTRA_TRACKER_IDS; the filter in filterTrackers reads
            // trackerNames.
            trackerNames = Parcels.unwrap(getArguments().getParcelable(EXTRA_TRACKER_IDS));

            updateWidth();

            // Runs last, because its callbacks read trackerNames and end in initRecyclerView,
            // which uses the bound recyclerView and service.
            filterTrackers();
        }

        return mDialog;
    }

    @Override
    public void onResume ()
    {
        super.onResume();
    }

    @Override
    public void onPause ()
    {
        super.onPause();
    }

    @Override
    public void onDismiss (DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Clearing mDialog makes the next onCreateDialog build a fresh dialog rather than return
        // the dismissed one.
        mDialog = null;
        System.gc();
    }

    private void filterTrackers ()
    {
        trackerStubPresenter.getValue().getTrackerStubs().observe(this, new Observer<List<TrackerStub>>()
        {
            @Override
            public void onChanged (@Nullable List<TrackerStub> trackerStubs)
            {

                // Detaching first means only the first delivered list is used, and later updates
                // never refilter the grid.
                trackerStubPresenter.getValue().getTrackerStubs().removeObserver(this);

                if (trackerStubs == null)
                {
                    Timber.d("*****************************************************");
                    Timber.d("****   TrackerStubs Null in TrackerPickerDialog  ***");
                    Timber.d("*****************************************************");
                } else {
                    // Keeps a stub only if its tracker ID is in trackerNames, so IDs [a, c] with
                    // stubs a, b, c leave items as a and c.
                    items.clear();
                    for (TrackerStub trackerStub : trackerStubs)
                    {
                        if (trackerNames.contains(trackerStub.getTrackerId()))
                            items.add(trackerStub);
                    }

                    authenticationPresenter.getValue().getAuthenticateResult()
                            .observe(TrackerPickerDialogV3.this, new Observer<AuthenticateV3Result>()
                            {
                                @Override
                                public void onChanged (@Nullable AuthenticateV3Result authenticateResult)
                                {
                                    if (authenticateResult == null)
                                    {
                                        // A null result leaves the observer attached, so it waits
                                        // for the next value; only a non-null result builds the
                                        // grid.
                                        Timber.d("Received Null");
                                    } else
                                    {
                                        authenticationPresenter.getValue().getAuthenticateResult()
                                                .removeObserver(this);
                                        initRecyclerView(authenticateResult);
                                    }
                                }

                            });
                }
            }
        });
    }

    private void initRecyclerView (AuthenticateV3Result authenticateResult)
    {

        // Three columns fill row by row, so seven stubs take three rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(false);

        // The adapter keeps the service and authentication result and passes them back through
        // ChooseTracker with the chosen stub.
        adapter = new TrackerStubAdapterV3(items, this, service, authenticateResult);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void ChooseTracker (TrackerStub trackerStub, CylaRixService service, AuthenticateV3Result authenticateResult)
    {
        // The dialog is dismissed before the listener is called.
        dismiss();
        listener.ChooseTracker(trackerStub, service, authenticateResult);
    }
}
