/*
 * Shows a scrollable history of one tracker's entries and opens a dialog for that tracker's type
 * to add or edit an entry. onCreate reads the tracker stub and its options from the launching
 * intent. A subclass then calls getTrackerEntries or getTracker once authentication is available,
 * and both requests hit the same tracker endpoint. On a first load, getTrackerEntries converts the
 * response into the entry list and goes through OnGetTrackerEntries to getTracker, which stores
 * the tracker and runs OnGetTracker to set the title and let the subclass build its adapter. Later
 * calls to getTrackerEntries only swap the adapter's items.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerV3;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerV3Response;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.TrackerStub;
import com.cylarix.cylarix.util2.DateUtil2;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.program.trackerv3.TrackerEntryAdapterAbstractV3;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * FitnessV3 - Fitness Tracker (Not HRA) - Main Tracker Display
 * CounterV3 - Counter Tracker (Not HRA) - Main Tracker Display
 * MeasurementV3 - Weight Tracker (Not HRA) - Main Tracker Display
 * YesNoV3 - Goal Tracker
 */
public abstract class TrackerEntryListViewAbstractV3 extends BaseCylarixActivity {

    /**
     * Intent extra keys. The stub extra must be present because onCreate reads its tracker id
     * unconditionally; absent boolean extras read as false and absent string extras read as null,
     * which replaces the empty-string default of challengeStartDate.
     */
    public static final String EXTRA_TRACKER_STUB = "EXTRA_TRACKER_STUB";
    public static final String EXTRA_TRACKER_ENTRIES = "EXTRA_TRACKER_ENTRIES";
    public static final String EXTRA_COACH_ONLY = "EXTRA_COACH_ONLY";
    public static final String EXTRA_DISABLE_TRACKING = "EXTRA_DISABLE_TRACKING";
    public static final String EXTRA_CHALLENGE_START_DATE = "EXTRA_CHALLENGE_START_DATE";

    @BindView(R.id.linearLayoutTrackerListCommon)
    LinearLayout linearLayoutTrackerListCommon;
    @BindView(R.id.trackerName)
    TextView trackerName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAdd)
    FloatingActionButton btnAdd;
    @BindView(R.id.btnAdd2)
    FloatingActionButton btnAdd2;
    @BindView(R.id.txtCoach)
    TextView txtCoach;

    /**
     * Stays null until initRecyclerView2 runs, and getTrackerEntries uses that null to tell a
     * first load, which still needs the tracker, from a refresh.
     */
    TrackerEntryAdapterAbstractV3 adapter;

    /**
     * Either unwrapped from EXTRA_TRACKER_ENTRIES or replaced by each successful
     * getTrackerEntries; the subclass observers check whether it is null to decide which request
     * to start.
     */
    ArrayList<TrackerEntry> trackerEntries;
    TrackerStub trackerStub;
    /**
     * Full tracker definition from the server; it is null until getTracker succeeds, and openEntry
     * ignores taps while it is null.
     */
    TrackerV3 tracker;
    V3Program program;

    String challengeID;
    String userID;
    String entityID;

    boolean coachOnly = false;
    boolean disableTracking = false;
    String challengeStartDate = "";

    String trackerID = null;
    /**
     * Holds the optional EntryDate extra; while it is set, OnGetTracker opens the entry dialog by
     * itself and openEntry passes the date on before clearing it.
     */
    protected String reminderEntryDate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view1_activity_tracker_entry_list_common);
        ButterKnife.bind(this);
        initBase();
        initBaseAppBar("", BaseCylarixActivity.AppBarStyle.showBackButton_LeftJustifyTitle);

        Intent intent = getIntent();
        coachOnly = intent.getBooleanExtra(EXTRA_COACH_ONLY,false);
        disableTracking = intent.getBooleanExtra(EXTRA_DISABLE_TRACKING,false);
        challengeStartDate = intent.getStringExtra(EXTRA_CHALLENGE_START_DATE);
        challengeID = intent.getStringExtra("EXTRA_CHALLENGE_ID");
        userID = intent.getStringExtra("EXTRA_USER_ID");
        entityID = intent.getStringExtra("EXTRA_ENTITY_ID");

        if (intent.hasExtra("EXTRA_PROGRAM"))
            program = Parcels.unwrap(intent.getParcelableExtra("EXTRA_PROGRAM"));

        if (intent.hasExtra(EXTRA_TRACKER_ENTRIES))
            trackerEntries = Parcels.unwrap(intent.getParcelableExtra(EXTRA_TRACKER_ENTRIES));

        // The stub supplies the id used by both network requests and the type that picks the entry
        // dialog.
        trackerStub = Parcels.unwrap(intent.getParcelableExtra(EXTRA_TRACKER_STUB));
        trackerID = trackerStub.getTrackerId();

        // Only the layout manager is set here, because the adapter needs the tracker, which has
        // not loaded yet.
        initRecyclerView1();
        showAddButton();

        if (intent.getExtras().containsKey("EntryDate"))
            reminderEntryDate = intent.getStringExtra("EntryDate");

        if(coachOnly)
            txtCoach.setVisibility(View.VISIBLE);
    }

    /**
     * Vertical list that is not marked fixed-size, since its items are replaced wholesale on
     * refresh.
     */
    protected void initRecyclerView1() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setHasFixedSize(false);
    }

    /**
     * Subclasses create and attach the adapter here; OnGetTracker calls it only after tracker is
     * set, so implementations may read tracker.
     */
    abstract void initRecyclerView2();

    /**
     * Runs on the first successful entry load and fetches the tracker only while it is still null,
     * so a tracker loaded earlier is not requested again.
     */
    void OnGetTrackerEntries(CylaRixService webService,AuthenticateV3Result authResult) {
        if (tracker == null) {
            getTracker(webService,authResult);
        }
    }

    /**
     * At most one add button is visible: btnAdd above API 19 (KitKat) and btnAdd2 on 19 and below.
     * Coach-only or disabled tracking hides both and drops their listeners, so neither can open an
     * entry.
     */
    protected void showAddButton() {
        if(coachOnly || disableTracking) {
            btnAdd.setVisibility(View.GONE);
            btnAdd2.setVisibility(View.GONE);
            btnAdd.setOnClickListener(null);
            btnAdd2.setOnClickListener(null);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            btnAdd.setOnClickListener(v -> openEntry(null));
            btnAdd.setVisibility(View.VISIBLE);
            btnAdd2.setVisibility(View.GONE);

        } else {  // KitKat and older
            btnAdd2.setOnClickListener(v -> openEntry(null));
            btnAdd2.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dialog arguments from the current tracker, the tapped entry (the add buttons pass
     * null), the challenge and user ids, the program and the latest entry date, then shows the
     * dialog that matches the stub type. Any exception is only logged.
     */
    public void openEntry(TrackerEntry trackerEntry) {
        try {
            if (coachOnly || disableTracking || tracker == null)
                return;

            Bundle args = new Bundle();
            args.putParcelable("EXTRA_TRACKER", Parcels.wrap(tracker));
            args.putParcelable("EXTRA_TRACKER_ENTRY", Parcels.wrap(trackerEntry));
            args.putString(EXTRA_CHALLENGE_START_DATE, challengeStartDate);
            args.putString("EXTRA_CHALLENGE_LAST_ENTRY", getLastTrackedDate());
            args.putString("EXTRA_CHALLENGE_ID", challengeID);
            args.putString("EXTRA_USER_ID", userID);
            args.putString("EXTRA_ENTITY_ID", entityID);
            args.putParcelable("EXTRA_PROGRAM", Parcels.wrap(program));

            // hand the reminder date to the dialog once, then clear it
            if (reminderEntryDate != null) {
                args.putString("EntryDate", reminderEntryDate);
                reminderEntryDate = null;
            }

            TrackerEntryDetailBaseDialogV3 dialog = null;
            // Only these four stub types open a dialog; any other type leaves dialog null and
            // nothing is shown.
            switch (trackerStub.getType()) {
                case Fitness:
                    dialog = new TrackerEntryDetailFitnessDialogV3();
                    break;
                case YesNo:
                    dialog = new TrackerEntryDetailYesNoDialogV3();
                    break;
                case Measurement:
                    dialog = new TrackerEntryDetailMeasurementDialogV3();
                    break;
                case Count:
                    dialog = new TrackerEntryDetailCounterDialogV3();
                    break;
            }
            if (dialog != null) {
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), "");
            }
        } catch (Exception ex) {
            Timber.d("Error opening tracker entry: " + ex.getMessage());
        }
    }

    /**
     * Returns the EntryDate string of the latest entry by comparing dates parsed with DateUtil2,
     * or null for an empty list. When two dates are equal, the one earlier in the list is kept.
     * For entries whose parsed dates fall on days 1, 3 and 2, the day-3 string is returned.
     */
    private String getLastTrackedDate() {
        String lastEntry = null;
        for(TrackerEntry entry : trackerEntries) {
            if(lastEntry == null) {
                lastEntry = entry.TrackerUserTrackerEntryDto.EntryDate;
                continue;
            }

            if(DateUtil2.toDateNonHRA(entry.TrackerUserTrackerEntryDto.EntryDate).isAfter(DateUtil2.toDateNonHRA(lastEntry)))
                lastEntry = entry.TrackerUserTrackerEntryDto.EntryDate;
        }

        return lastEntry;
    }

    /**
     * Formats the day 365 days before now as MM-dd-yyyy. When the span includes a leap day, the
     * result is one calendar day short of a full year back.
     */
    protected String getStartDate() {
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("MM-dd-yyyy");
        return LocalDateTime.now().minusDays(365).format(fmt);  // 1 year
    }

    /**
     * Converts the tracker response into entries using the signed-in entity id and the user's
     * preferred units. An empty body or a network failure only shows a general error snackbar.
     */
    protected void getTrackerEntries(CylaRixService webService,AuthenticateV3Result authResult) {

        Call<TrackerV3Response> call = webService.getTrackerV3(trackerID);

        RetryUtil.enqueueWithRetry(call,new CallbackWithRetry<TrackerV3Response>(call) {

            @Override
            public void onResponse(Call<TrackerV3Response> call, Response<TrackerV3Response> response) {

                if (response.body() == null) {
                    Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                    return;
                }

                ArrayList<TrackerEntry> converted = TrackerEntryHelper.INSTANCE.convertTrackerV3Response(
                        response.body(),
                        authResult.getData().getEntity().getId(),
                        authResult.getData().getUser().getUserDetails().getPreferredUnits());
                // A body the helper cannot convert is shown as an error, like a missing body, and
                // the entries already held stay.
                if (converted == null) {
                    Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                    return;
                }
                trackerEntries = converted;

                // Without an adapter the list view has not been built yet, so the tracker must
                // still load before the entries can appear; otherwise the whole list is redrawn
                // with the new items.
                if (adapter == null) {
                    TrackerEntryListViewAbstractV3.this.OnGetTrackerEntries(webService,authResult);
                } else {
                    adapter.items = trackerEntries;
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<TrackerV3Response> call, Throwable t) { Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();  }

        });
    }

    /**
     * Runs once tracker is set. YesNo trackers get a fixed title and white backgrounds, and other
     * trackers show their own name.
     */
    void OnGetTracker() {
        if (tracker.TrackerType.equals("YesNo")) {
            trackerName.setText("Tracking History");
            linearLayoutTrackerListCommon.setBackgroundColor(Color.WHITE);  // switch to Goal Tracker Display Theme
            recyclerView.setBackgroundColor(Color.WHITE);
        } else {
            trackerName.setText(tracker.TrackerName);
        }

        initRecyclerView2(); // dont remove because this check for yes/no

        // The pending reminder date opens the dialog only after the adapter exists, and openEntry
        // clears the date so this happens once.
        if(reminderEntryDate != null) {
            openEntry(null);
        }
    }

    /**
     * Loads the tracker definition from the same endpoint as getTrackerEntries. An empty body goes
     * to the base error handler with the HTTP code, while a body without data is only logged and
     * leaves the screen without an adapter.
     */
    protected void getTracker(CylaRixService webService,AuthenticateV3Result authResult) {

        Call<TrackerV3Response>  call = webService.getTrackerV3(trackerID);

        RetryUtil.enqueueWithRetry(call,new CallbackWithRetry<TrackerV3Response>(call) {

            @Override
            public void onResponse(Call<TrackerV3Response> call, Response<TrackerV3Response> response) {

                if (response.body() == null) {
                    TrackerEntryListViewAbstractV3.this.onErrorResponse(response.code());
                    return;
                }

                tracker = response.body().data;

                if (tracker == null) {
                    Timber.d("Missing Tracker: " + trackerID);
                } else {
                    OnGetTracker();
                }

            }

            @Override
            public void onFailure(Call<TrackerV3Response> call, Throwable t) { Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();  }

        });
    }

}
