/*
 * Drives the two-page chart area of a program detail screen. It decides whether a chart is shown
 * at all, builds the pager and its indicator dots, and, for a graphable program with exactly one
 * tracker, fetches that tracker's entries so the view can move from the progress pie to a bar
 * chart. prepareChart or refreshTrackerEntries starts a chain: the plan-years endpoint, then the
 * tracker-entries endpoint for the current plan year, conversion into TrackerEntry objects held in
 * trackerEntries, and hand-off to ChartPagerAdapterV3. chartStatus records the outcome.
 * initPagerView must have run before data arrives, because the completion step uses the adapter,
 * scroller and dots it creates.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail;
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengeProgress;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponse;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseDataValue;
import com.cylarix.cylarix.network2.PlanYearsResponse;
import com.cylarix.cylarix.network2.TrackerStub;
import com.cylarix.cylarix.util2.DateUtil2;
import com.cylarix.cylarix.view1.program.ProgramDetailActivity;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class ChartHelperV3 implements ViewPager.OnPageChangeListener
{
    // -----------------------------------------------------------------------------------------------------------------
    // CHART
    // -----------------------------------------------------------------------------------------------------------------
    public enum ChartStatus { UNSET, HIDE, PIE_CHART, GRAPH }
    /**
     * Starts UNSET; prepareChart sets HIDE or PIE_CHART, and only a fetch that yields at least one
     * entry sets GRAPH.
     */
    public ChartStatus chartStatus = ChartStatus.UNSET;
    /**
     * One indicator dot per adapter page, created in initPagerView and recoloured in
     * onPageSelected; dotsCount holds their number.
     */
    protected ImageView dots[];
    protected int dotsCount;
    /**
     * Scroller injected into the ViewPager by reflection; stays null if the private field is not
     * found, so its use below checks for null.
     */
    protected FixedSpeedScroller scroller;

    public V3Program program;

    LinearLayout chartContentActual;
    CustomViewPager chartViewpager;
    protected ChartPagerAdapterV3 chartPagerAdapter;
    RelativeLayout chartViewPagerIndicator;
    LinearLayout chartViewPagerCountDots;
    /**
     * Latest converted entries, replaced as a whole by updateTrackerEntries and left as they were
     * when a fetch returns no body or fails.
     */
    ArrayList<TrackerEntry> trackerEntries;

    protected ProgramDetailActivity activity;

    public ChartHelperV3(
            V3Program program,
            LinearLayout chartContentActual, CustomViewPager chartViewpager, RelativeLayout chartViewPagerIndicator, LinearLayout chartViewPagerCountDots,
            ProgramDetailActivity activity)
    {
        this.program = program;
        this.activity = activity;
        this.chartContentActual = chartContentActual;
        this.chartViewpager = chartViewpager;
        this.chartViewPagerIndicator = chartViewPagerIndicator;
        this.chartViewPagerCountDots = chartViewPagerCountDots;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // DISPLAY
    // -----------------------------------------------------------------------------------------------------------------
    public void prepareChart(CylaRixService service, AuthenticateV3Result authenticateResult, ArrayList<TrackerStub> trackers)
    {
        // Available programs and events get no chart at all. A HIDE status left by an earlier call
        // also skips the setup below.
        if (program.getStatus() == V3Program.StatusEnum.Available || program.isEvent())
        {
            chartStatus = ChartStatus.HIDE;
            return;
        }

        if (chartStatus != ChartStatus.HIDE)
        {
            chartStatus = ChartStatus.PIE_CHART;
            // The pie page is built even when no tracker data will be fetched; initPagerView
            // returns at once if the adapter already exists, so repeated calls do not rebuild the
            // pager.
            initPagerView();

            // Day-based and non-graphable programs keep only the pie; the rest try to load tracker
            // entries for the bar page.
            if (program.detail.getUnit() != V3ProgramDetail.UnitEnum.Days && program.isGraphable())
            {
                getTrackerEntries(service, authenticateResult, trackers);
            }
        }
    }

    /**
     * Reloads entries only after prepareChart has built the adapter, and only for programs that
     * would have fetched them there.
     */
    public void refreshTrackerEntries(ProgramDetailActivity activity)
    {
        if (null == chartPagerAdapter
                || program.detail.getUnit() == V3ProgramDetail.UnitEnum.Days || !program.isGraphable())
            return;

        // Each observer removes itself on its first callback, so this acts as a one-shot read of
        // the authentication result and then the tracker stubs; a null value from either ends the
        // refresh without a request.
        activity.authenticationPresenter.getValue().getAuthenticateResult().observe(activity, new androidx.lifecycle.Observer<AuthenticateV3Result>()
        {
            @Override
            public void onChanged(AuthenticateV3Result authenticateResult)
            {
                activity.authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                if (authenticateResult == null)
                    return;

                activity.trackerStubPresenter.getValue().getTrackerStubs().observe(activity, new androidx.lifecycle.Observer<List<TrackerStub>>()
                {
                    @Override
                    public void onChanged(List<TrackerStub> trackerStubs)
                    {
                        activity.trackerStubPresenter.getValue().getTrackerStubs().removeObserver(this);
                        if (trackerStubs == null)
                            return;

                        getTrackerEntries(activity.getService(), authenticateResult, (ArrayList) trackerStubs);
                    }
                });
            }
        });
    }

    /**
     * Maps the tracker type to the integer code stored in TrackerEntry.TrackerType;
     * ChartPagerAdapterV3 treats code 3 as YesNo. Any other value, including Undefined, gives 0.
     */
    public int getTrackerType(TrackerEntry.TrackerEntryTypeEnum trackerType)
    {
        switch (trackerType)
        {
            case Fitness:
                return 1;

            case Count:
                return 2;

            case YesNo:
                return 3;

            case MultipleChoice:
                return 4;
        }

        return 0;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // TRACKER
    // -----------------------------------------------------------------------------------------------------------------
    public void getTrackerEntries(CylaRixService service, AuthenticateV3Result authenticateResult, ArrayList<TrackerStub> trackers)
    {
        // Only a program linked to exactly one tracker is charted; with no tracker list or several
        // ids nothing is fetched and the pie stays.
        if (null != program.trackerIds && program.trackerIds.size() == 1)
        {
            String trackerID = program.trackerIds.get(0);

            // If no stub matches the id, code 3 is kept; since the loop does not break, the last
            // matching stub decides.
            int trackerType = 3; // By default, it's YesNo
            for (TrackerStub tracker : trackers)
            {
                if (tracker.getTrackerId().equals(trackerID))
                    trackerType = getTrackerType(tracker.getType());
            }

            getTrackerEntriesNew1(service, authenticateResult, trackers, trackerID, trackerType);
        }
    }

    protected void getTrackerEntriesNew1(CylaRixService service, AuthenticateV3Result authenticateResult, ArrayList<TrackerStub> trackers, String trackerID, int trackerType)
    {
        // First step of the chain: the plan-year reply supplies the start of the date range used
        // in getTrackerEntriesNew2.
        Call call = service.getPlanYears();
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<PlanYearsResponse>(call) {

            @Override
            public void onResponse(Call<PlanYearsResponse> call, Response<PlanYearsResponse> response)
            {
                // With no body the chain stops after a log line and completion never runs, so the
                // chart stays on the pie page.
                if (response.body() == null)
                {
                    Timber.d("Error: getTrackerEntriesNew1");
                    return;
                }
                PlanYearsResponse responsePY = response.body();
                getTrackerEntriesNew2(service, authenticateResult, trackers, trackerID, responsePY, trackerType);
            }

            @Override
            public void onFailure(Call<PlanYearsResponse> call, Throwable t)
            {
                // A failed plan-year call is only logged; unlike the second step, no snackbar is
                // shown.
                Timber.d("Error: " + t.getMessage());
            }
        });
    }

    /**
     * Requests entries from the start of the current plan year to one day past today, both
     * formatted as yyyy-MM-dd, then converts the reply and updates the chart.
     */
    public void getTrackerEntriesNew2(CylaRixService service, AuthenticateV3Result authenticateResult, ArrayList<TrackerStub> trackers, String trackerID, PlanYearsResponse response, int trackerType)
    {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        LocalDate startDate = DateUtil2.toDateNonHRA(response.getData().getCurrent().getStartDate());
        // The end bound lies a day after today, so entries dated today fall before it whether the
        // server reads the end as inclusive or exclusive.
        LocalDate endDate = LocalDate.now().plusDays(1);

        Call call = service.getTrackerEntriesNew(trackerID, startDate.format(format), endDate.format(format));
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<GetTrackerEntriesResponse>(call) {
            @Override
            public void onResponse(Call<GetTrackerEntriesResponse> call, Response<GetTrackerEntriesResponse> response)
            {
                // A null body skips conversion, but completion still runs with whatever
                // trackerEntries held before, which may be null or an earlier result.
                if (response.body() != null)
                {
                    GetTrackerEntriesResponse responseTE = response.body();
                    updateTrackerEntries(responseTE, trackerID, trackerType);
                }

                onGetTrackerEntriesComplete(trackerID, trackers);
            }

            @Override
            public void onFailure(Call<GetTrackerEntriesResponse> call, Throwable t)
            {
                // After the error message completion still runs, so entries loaded by an earlier
                // fetch are still charted.
                Snackbar.make(activity.getSnackbarView(), activity.getString(R.string.general_error), Snackbar.LENGTH_LONG).show();

                onGetTrackerEntriesComplete(trackerID, trackers);
            }
        });
    }

    /**
     * Builds one TrackerEntry per data item, copying source, entry date and the values in their
     * order, and stamps every entry with the integer trackerType. An empty data list yields an
     * empty list, which completion ignores.
     */
    void updateTrackerEntries(GetTrackerEntriesResponse response, String trackerID, int trackerType)
    {
        ArrayList<TrackerEntry> trackerEntries = new ArrayList<>();

        for (GetTrackerEntriesResponseData data : response.getData())
        {
            TrackerEntry trackerEntry = new TrackerEntry();
            trackerEntry.TrackerType = trackerType;

            TrackerUserTrackerEntryDto trackerUserTrackerEntryDto = new TrackerUserTrackerEntryDto();
            trackerUserTrackerEntryDto.TrackerId = trackerID;
            trackerUserTrackerEntryDto.TrackerName = "TrackerName";
            trackerUserTrackerEntryDto.Source = data.getSource();
            trackerUserTrackerEntryDto.EntryDate = data.getEntryDate();

            ArrayList<TrackerEntryValue> trackerEntryValues = new ArrayList<>();
            for (GetTrackerEntriesResponseDataValue value : data.getValues())
            {
                TrackerEntryValue trackerEntryValue = new TrackerEntryValue();
                trackerEntryValue.FieldName = value.getFieldName();
                trackerEntryValue.Value = value.getValue();
                trackerEntryValues.add(trackerEntryValue);
            }
            trackerUserTrackerEntryDto.TrackerEntryValues = trackerEntryValues;

            trackerEntry.TrackerUserTrackerEntryDto = trackerUserTrackerEntryDto;

            trackerEntries.add(trackerEntry);
        }

        // Assigned only after the loop, so an exception during conversion leaves the previous list
        // in place.
        this.trackerEntries = trackerEntries;
    }

    void onGetTrackerEntriesComplete(String trackerID, ArrayList<TrackerStub> trackers)
    {
        // Without at least one entry nothing changes: status, visibility and current page stay as
        // they were.
        if (trackerEntries != null && trackerEntries.size() > 0)
        {
            chartStatus = ChartStatus.GRAPH;
            chartContentActual.setVisibility(View.VISIBLE);

            // The adapter uses this enum for mapping Yes/No values, while it shows the Yes/No
            // layout from the integer code on the entries.
            TrackerEntry.TrackerEntryTypeEnum trackerType = getTrackerType2(trackerID, trackers);
            chartPagerAdapter.displayBarChart(trackerEntries, trackerType);
            if (scroller != null)
                scroller.setSwipeDuration(2000);
            chartViewpager.setCurrentItem(1);

            // Dots and swiping are enabled only for programs with a goal, since a no-goal
            // program's pie page shows no chart.
            if (program.isNoGoal() == false)
            {
                showPagerDots();
            }
        }
    }

    /**
     * Unlike the lookup in getTrackerEntries, this returns the first matching stub and accepts a
     * null list, falling back to Undefined.
     */
    public TrackerEntry.TrackerEntryTypeEnum getTrackerType2(String trackerID, ArrayList<TrackerStub> trackers)
    {
        if (trackers != null)
        {
            for (TrackerStub tracker : trackers)
            {
                if (tracker.getTrackerId().equals(trackerID))
                    return tracker.getType();
            }
        }
        return TrackerEntry.TrackerEntryTypeEnum.Undefined;
    }

    public void updatePieChart(v3ChallengeProgress progress)
    {
        try
        {
            // If initPagerView has not run or the pie page was never instantiated, the call throws
            // and the exception is only logged, so that progress update is dropped.
            chartPagerAdapter.updateProgressPieChart(progress);
        }
        catch (Exception ex)
        {
            Timber.d("Some Exception: " + ex.getMessage());
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // PAGER VIEW
    // -----------------------------------------------------------------------------------------------------------------
    protected void initPagerView()
    {
        // Runs once per helper: later calls keep the existing adapter, dots and scroller.
        if (chartPagerAdapter != null)
            return;

        try
        {
            Field mScroller;
            // Replaces ViewPager's private scroller field with a FixedSpeedScroller to control
            // page animation speed; a missing field is swallowed, scroller stays null and the
            // default animation is kept.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(chartViewpager.getContext(), 1000);
            mScroller.set(chartViewpager, scroller);
        }
        catch (NoSuchFieldException e) {}
        catch (IllegalArgumentException e) {}
        catch (IllegalAccessException ex) {}

        chartPagerAdapter = new ChartPagerAdapterV3(activity, program);
        chartViewpager.setAdapter(chartPagerAdapter);

        // A no-goal program opens on the bar page because its pie page hides its contents.
        if (program.isNoGoal())
            chartViewpager.setCurrentItem(1);
        else
            chartViewpager.setCurrentItem(0);

        chartViewpager.setOnPageChangeListener(this);

        //---------------------------------------------------------dots-----------------------------------------------------------------------
        dotsCount = chartPagerAdapter.getCount();
        // ChartPagerAdapterV3 always reports two pages, pie then bar, so two dots are made.
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++)
        {
            dots[i] = new ImageView(activity);
            dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.shape_circle_viewpager_dot_not_selected));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, not dp.
            params.setMargins(4, 0, 4, 0);

            chartViewPagerCountDots.addView(dots[i], params);
        }

        // The first dot is marked selected, then the indicator is hidden and paging disabled until
        // onGetTrackerEntriesComplete enables them for a goal program with entries.
        dots[0].setImageDrawable(activity.getResources().getDrawable(R.drawable.shape_circle_viewpager_dot_selected));
        hidePagerDots();
    }

    protected void showPagerDots()
    {
        chartViewPagerIndicator.setVisibility(View.VISIBLE);
        // Shows the indicator and unlocks user swiping together; hidePagerDots reverses both.
        chartViewpager.setPagingEnabled(true);
    }

    protected void hidePagerDots()
    {
        chartViewPagerIndicator.setVisibility(View.GONE);
        chartViewpager.setPagingEnabled(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position)
    {
        // Clears every dot, then highlights the selected one; position stays below dotsCount
        // because the dots were made from the adapter's page count.
        for (int i = 0; i < dotsCount; i++)
        {
            dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.shape_circle_viewpager_dot_not_selected));
        }

        dots[position].setImageDrawable(activity.getResources().getDrawable(R.drawable.shape_circle_viewpager_dot_selected));
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
