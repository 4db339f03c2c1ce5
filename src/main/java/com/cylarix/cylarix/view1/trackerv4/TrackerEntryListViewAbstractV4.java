/*
 * Activity base for a screen that lists one tracker's entries and opens a per-type dialog to add
 * an entry. Subclasses start loading once authentication is available: getTrackerEntries fetches
 * plan years, getTrackerEntriesNew fetches the entries for the current plan year, and on the first
 * load OnGetTrackerEntries chains to getTracker. The getTracker result drives OnGetTracker, which
 * titles the screen and lets the subclass build the adapter. Later loads only swap the adapter's
 * items. The fields tracker, trackerEntries, adapter and reminderEntryDate carry state between
 * these asynchronous callbacks, and a null in each marks work that is still pending.
 */
package com.cylarix.cylarix.view1.trackerv4;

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
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponse;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData;
import com.cylarix.cylarix.network2.PlanYearsResponse;
import com.cylarix.cylarix.network2.Tracker;
import com.cylarix.cylarix.network2.TrackerStub;
import com.cylarix.cylarix.util.DateFormat;
import com.cylarix.cylarix.util2.DateUtil2;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.trackerv4.adapter.TrackerEntryAdapterAbstractV4;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public abstract class TrackerEntryListViewAbstractV4 extends BaseCylarixActivity {

    public static final String EXTRA_COACH_ONLY = "EXTRA_COACH_ONLY";
    public static final String EXTRA_TRACKER_STUB = "EXTRA_TRACKER_STUB";
    public static final String EXTRA_TRACKER_ENTRIES = "EXTRA_TRACKER_ENTRIES";
    public static final String EXTRA_CHALLENGE_START_DATE = "EXTRA_CHALLENGE_START_DATE";
    public static final String EXTRA_DISABLE_TRACKING = "EXTRA_DISABLE_TRACKING";

    /**
     * Null until the first entries response arrives. Subclasses test it to choose between a full
     * load and loading only the tracker. The list is reversed in place after each fetch.
     */
    ArrayList<GetTrackerEntriesResponseData> trackerEntries;

    /**
     * Both flags come from intent extras in onCreate. Either one hides the add buttons and makes
     * openEntry do nothing.
     */
    boolean coachOnly = false;
    boolean disableTracking = false;

    /**
     * onCreate replaces this default with the extra, which is null when the extra is absent. The
     * value is passed unchanged to each entry dialog.
     */
    String challengeStartDate = "";

    String challengeID;
    String userID;
    String entityID;

    @BindView(R.id.linearLayoutTrackerListCommon) LinearLayout linearLayoutTrackerListCommon;

    @BindView(R.id.trackerName) TextView trackerName;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.btnAdd) FloatingActionButton btnAdd;
    @BindView(R.id.btnAdd2) FloatingActionButton btnAdd2;

    @BindView(R.id.txtCoach) TextView txtCoach;
    /**
     * Null until initRecyclerView2 runs. The entries callback uses that null to tell the first
     * load from a refresh.
     */
    TrackerEntryAdapterAbstractV4 adapter;

    TrackerStub trackerStub;
    /**
     * Taken from the tracker stub in onCreate and used as the id for both the definition request
     * and the entries request.
     */
    String trackerID = null;

    /**
     * Null until getTracker succeeds. openEntry does nothing while it is null.
     */
    Tracker tracker;

    /**
     * Set from the "EntryDate" extra, expected in M/d/yyyy form. The first successful pass through
     * openEntry clears it, so it opens at most one dialog.
     */
    protected String reminderEntryDate = null;

    /**
     * Only set when the intent carries "EXTRA_PROGRAM". Otherwise null is wrapped into the dialog
     * arguments.
     */
    V3Program program;

    /**
     * Layout setup shared by all tracker types. It runs in onCreate before any data arrives, while
     * initRecyclerView2 attaches the adapter later.
     */
    protected void initRecyclerView1() {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size may change as its contents change.
        recyclerView.setHasFixedSize(false);
    }

    /**
     * Subclasses create the adapter for the given tracker, attach it and assign adapter.
     * getTrackerEntriesNew relies on adapter being non-null after the first load to take the
     * refresh path.
     */
    abstract void initRecyclerView2(Tracker tracker);

    /**
     * Called after the first entries response. It fetches the tracker definition only when none is
     * loaded yet, so a call with a tracker already set does nothing.
     */
    void OnGetTrackerEntries(CylaRixService service, AuthenticateV3Result authenticateV3Result) {
        if (this.tracker == null) {
            getTracker(service, authenticateV3Result);
        }
    }

    /**
     * Both routes into getTracker run only once trackerEntries is set, so the adapter built in
     * initRecyclerView2 receives the loaded entries.
     */
    void OnGetTracker() {

        // A tracker of type "YesNo" gets a fixed title and white backgrounds. Every other type
        // shows the tracker's own name.
        if(tracker.getData().getTrackerType().equals("YesNo")) {
            trackerName.setText("Tracking History");
            linearLayoutTrackerListCommon.setBackgroundColor(Color.WHITE);
            recyclerView.setBackgroundColor(Color.WHITE);
        }
        else {
            trackerName.setText(tracker.getData().getTrackerName());
        }

        // Building the adapter here is what switches later entry loads to the refresh path in
        // getTrackerEntriesNew.
        initRecyclerView2(tracker);
        // open an entry when launched with a reminder entry date
        if(reminderEntryDate != null) {
            // A null entry opens the dialog for a new entry, and openEntry clears
            // reminderEntryDate. It also sets the "EntryDate" argument to the reminder date.
            openEntry(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view1_activity_tracker_entry_list_common);
        // The bind has to follow setContentView so the views exist. It also has to come before any
        // use of the bound views below.
        ButterKnife.bind(this);

        initBase();
        initBaseAppBar("", BaseCylarixActivity.AppBarStyle.showBackButton_LeftJustifyTitle);

        // extras
        Intent intent = getIntent();

        // Missing boolean extras default to false, so tracking is allowed unless the caller opts
        // out.
        this.coachOnly = intent.getBooleanExtra(EXTRA_COACH_ONLY, false);
        this.disableTracking = intent.getBooleanExtra(EXTRA_DISABLE_TRACKING, false);
        this.challengeStartDate = intent.getStringExtra(EXTRA_CHALLENGE_START_DATE);
        this.challengeID = intent.getStringExtra("EXTRA_CHALLENGE_ID");
        this.userID = intent.getStringExtra("EXTRA_USER_ID");
        this.entityID = intent.getStringExtra("EXTRA_ENTITY_ID");

        // The tracker stub extra is required: its id is read here, and its type is read in
        // openEntry and in the subclasses.
        trackerStub = (TrackerStub) Parcels.unwrap(intent.getParcelableExtra(EXTRA_TRACKER_STUB));
        trackerID = trackerStub.getTrackerId();

        if(intent.getExtras().containsKey("EXTRA_PROGRAM")) {
            program = (V3Program) Parcels.unwrap(intent.getParcelableExtra("EXTRA_PROGRAM"));
        }

        // standardized for all tracker types
        initRecyclerView1();
        // Must come after the coach and tracking flags are read, because it uses them to choose
        // the button state.
        showAddButton();

        // Kept for OnGetTracker, which opens the new-entry dialog only after the tracker has
        // loaded.
        if(intent.getExtras().containsKey("EntryDate")) {
            reminderEntryDate = intent.getStringExtra("EntryDate");
        }

        if (coachOnly) {
            txtCoach.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows at most one of the two add buttons. For coach-only or disabled tracking, both are
     * hidden and their listeners removed. Otherwise SDK levels above KITKAT (API 19) use btnAdd
     * and older ones use btnAdd2, and the visible button opens a new entry.
     */
    protected void showAddButton() {

        // if coach only OR disable entry, then don't allow add entries.
        if (coachOnly || disableTracking) {
            btnAdd.setVisibility(View.GONE);
            btnAdd2.setVisibility(View.GONE);
            btnAdd.setOnClickListener(null);
            btnAdd2.setOnClickListener(null);
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEntry(null);
                    }
                });
                btnAdd.setVisibility(View.VISIBLE);
                btnAdd2.setVisibility(View.GONE);
            }
            else {
                btnAdd2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEntry(null);
                    }
                });
                btnAdd2.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the entry dialog for the tracker's type, where a null trackerEntry means a new entry.
     * It does nothing for coach-only screens, for disabled tracking, or before the tracker
     * definition has loaded. Any exception while building or showing the dialog is logged and
     * swallowed.
     */
    public void openEntry(GetTrackerEntriesResponseData trackerEntry) {
        Timber.d("Hey");
        try {
            // Disabled for coach only or when tracking is disabled
            if (!coachOnly && !disableTracking && tracker != null) {

                Bundle arguments = new Bundle();
                arguments.putParcelable("EXTRA_TRACKER", Parcels.wrap(tracker));
                arguments.putParcelable("EXTRA_TRACKER_ENTRY", Parcels.wrap(trackerEntry));
                arguments.putString(EXTRA_CHALLENGE_START_DATE, challengeStartDate);

                // This is the latest entry date among the loaded entries, or null when there are
                // none.
                arguments.putString("EXTRA_CHALLENGE_LAST_ENTRY", this.getLastTrackedDate());

                arguments.putString("EXTRA_CHALLENGE_ID", challengeID);
                arguments.putString("EXTRA_USER_ID", userID);
                arguments.putString("EXTRA_ENTITY_ID", entityID);

                arguments.putParcelable("EXTRA_PROGRAM", Parcels.wrap(program));

                TrackerEntryDetailBaseDialogV4 dialog = null;

                // Consumes the reminder. The argument carries the reminder date (sent as M/d/yyyy)
                // in the dialog's display form, and the field is cleared, so later opens behave as
                // normal.
                if(this.reminderEntryDate != null) {
                    // The M and d patterns accept one- or two-digit month and day values, and the
                    // result is reformatted to the standard display format. A string in any other
                    // form throws, and the catch below logs it. In that case no dialog opens and
                    // the reminder stays set.
                    arguments.putString("EntryDate", LocalDate.parse(this.reminderEntryDate, DateTimeFormatter.ofPattern("M/d/yyyy"))
                            .format(DateTimeFormatter.ofPattern(DateFormat.StandardDisplay.getFormatString())));
                    this.reminderEntryDate = null;
                }

                // Only the Fitness, Measurement and Count stub types get a dialog. Any other type,
                // such as YesNo, leaves dialog null and nothing is shown, although a reminder date
                // above has already been cleared.
                switch (trackerStub.getType()) {
                    case Fitness:
                        dialog = new TrackerEntryDetailFitnessDialogV4();
                        break;
                    case Measurement:
                        dialog = new TrackerEntryDetailMeasurementDialogV4();
                        break;
                    case Count:
                        dialog = new TrackerEntryDetailCounterDialogV4();
                        break;
                }
                if (dialog != null) {
                    dialog.setArguments(arguments);
                    dialog.show(getSupportFragmentManager(), "");
                }
            }
        }
        catch(Exception e) {
            Timber.d("Error opening tracker entry: " + e.getMessage());
        }
    }

    /**
     * Scans every loaded entry and keeps the date string whose parsed value is latest. Only a
     * strictly later date replaces the current one, so ties keep the earlier-listed entry. For
     * entries that parse to day 5, day 9 and day 9, the first day-9 entry's string is returned,
     * not a parsed date.
     */
    private String getLastTrackedDate() {
        String latestTrackedDate = null;

        for (GetTrackerEntriesResponseData e: this.trackerEntries) {
            if(latestTrackedDate == null) {
                latestTrackedDate = e.getEntryDate();
            }
            else if (DateUtil2.toDateNonHRA(e.getEntryDate()).isAfter(DateUtil2.toDateNonHRA(latestTrackedDate))) {
                latestTrackedDate = e.getEntryDate();
            }
        }
        return(latestTrackedDate);
    }

    /**
     * First step of every entries load: it fetches plan years with retry, so the entry range can
     * start at the current plan year. A missing body or a failed call only shows the general error
     * snackbar, and the list stays as it was.
     */
    protected void getTrackerEntries(CylaRixService service, AuthenticateV3Result authenticateV3Result) {
        Call<PlanYearsResponse> call = service.getPlanYears();
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<PlanYearsResponse>(call) {
            @Override
            public void onResponse(Call<PlanYearsResponse> call, Response<PlanYearsResponse> response) {
                if (response.body() == null) {
                    Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                    return;
                }
                PlanYearsResponse result = response.body();
                getTrackerEntriesNew(service, authenticateV3Result, result);
            }

            @Override
            public void onFailure(Call<PlanYearsResponse> call, Throwable t) {
                Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
            }
        });

    }
    /**
     * Requests the tracker's entries from the current plan year's start date through tomorrow,
     * with both dates sent as yyyy-MM-dd.
     */
    protected void getTrackerEntriesNew(CylaRixService service, AuthenticateV3Result authenticateV3Result,
    PlanYearsResponse planYearsResponse) {
        // Create a DateTimeFormatter for the desired date format
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        // Get the start date from the plan years response
        LocalDate startDate = DateUtil2.toDateNonHRA(planYearsResponse.getData().getCurrent().getStartDate());

        // Get tomorrow's date as the end of the range
        LocalDate tomorrow = LocalDate.now().plusDays(1);

        // Format the dates as strings
        String startDateStr = startDate.format(formatter);
        // Using tomorrow as the end keeps today inside the range whether or not the server treats
        // the end date as inclusive.
        String endDateStr = tomorrow.format(formatter);

        Call<GetTrackerEntriesResponse> call = service.getTrackerEntriesNew(trackerID, startDateStr, endDateStr);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<GetTrackerEntriesResponse>(call) {
            @Override
            public void onResponse(Call<GetTrackerEntriesResponse> call, Response<GetTrackerEntriesResponse> response) {
                if (response.body() == null) {
                    Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                    return;
                }
                // The response list replaces the field on every load and is then reversed in
                // place, before either the first display or the refresh uses it.
                trackerEntries = response.body().getData();

                // reverse entries
                Collections.reverse(trackerEntries);

                // if adapter is not created, it was not yet opened
                // else it has already been opened, so update from the current data set
                if (adapter == null) {
                    OnGetTrackerEntries(service, authenticateV3Result);
                } else {
                    // On a refresh the existing adapter keeps its configuration. Only its items
                    // list is swapped, and notifyDataSetChanged redraws every row.
                    adapter.items = trackerEntries;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetTrackerEntriesResponse> call, Throwable t) {
                Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Loads the tracker definition with retry. A null body goes to the base error handler with the
     * HTTP status code, and a network failure shows the general error snackbar.
     */
    protected void getTracker(CylaRixService service, AuthenticateV3Result authenticateV3Result) {
        Call<Tracker> call = service.getTrackerDefinition(trackerID);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Tracker>(call) {
            @Override
            public void onResponse(Call<Tracker> call, Response<Tracker> response) {
                if (response.body() == null) {
                    onErrorResponse(response.code());
                    return;
                }
                tracker = response.body();
                if (tracker == null) {
                    Timber.d("Missing Tracker: " + trackerID);
                    return;
                }
                // The tracker is stored first, because OnGetTracker and later openEntry calls read
                // it from the field.
                OnGetTracker();
            }

            @Override
            public void onFailure(Call<Tracker> call, Throwable t) {
                Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
            }
        });
    }

}
