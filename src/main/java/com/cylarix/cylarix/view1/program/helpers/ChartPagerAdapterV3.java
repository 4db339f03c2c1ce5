/*
 * Pager adapter for the chart area: page 0 shows the program's progress as a two-color pie, page 1
 * a bar chart of tracker entries across the program's start and end dates. The pieChart, barChart
 * and related fields point at the views of the most recently instantiated pages, and ChartHelperV3
 * pushes data into them through updateProgressPieChart and displayBarChart. Bar data that arrives
 * before page 1 exists is held in initialTrackerEntries and drawn when the page is created.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengeProgress;
import com.cylarix.cylarix.util2.DateUtil2;
import com.cylarix.cylarix.view1.BaseCylarixActivityNoActionBar;
import com.cylarix.cylarix.view1.ChartUtilBar;
import com.cylarix.cylarix.view1.ChartUtilPie;
import com.cylarix.cylarix.view1.program.ProgramDetailActivity;

import java.util.ArrayList;

import timber.log.Timber;

public class ChartPagerAdapterV3 extends PagerAdapter
{
    private BaseCylarixActivityNoActionBar activity;
    public V3Program challenge;
    PieChart pieChart;
    BarChart barChart;
    LinearLayout layoutYesNo;
    TextView txtNoEntries;
    ArrayList<TrackerEntry> initialTrackerEntries; // if displayBarChart is called before the bar chart view exists, the data is kept here until it is created
    /**
     * Tracker type of the charted entries, saved before any buffering so a delayed draw uses the
     * same type; populateNonFitnessData reads it for Yes/No mapping.
     */
    TrackerEntry.TrackerEntryTypeEnum type;

    public ChartPagerAdapterV3(ProgramDetailActivity activity, V3Program challenge)
    {
        this.activity = activity;
        this.challenge = challenge;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position)
    {
        // Position 0 is the pie page; any other position builds the bar page.
        if (position == 0)
        {
            ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.view1_pager_view_challenge_detail_chart_pie, collection, false);

            TextView txtProgressType = (TextView) view.findViewById(R.id.txtProgressType);
            pieChart = (PieChart) view.findViewById(R.id.pieChart);

            // hide these views if this is a no-goal challenge
            if (challenge.isNoGoal())
            {
                txtProgressType.setVisibility(View.GONE);
                pieChart.setVisibility(View.GONE);
                collection.addView(view);
                return view;
            }

            if (challenge.isGroup())
                txtProgressType.setText(txtProgressType.getContext().getString(R.string.view_pager_adapter_group_progress));
            else
                txtProgressType.setText(txtProgressType.getContext().getString(R.string.view_pager_adapter_your_progress));

            collection.addView(view);

            // Group programs show group progress, others the user's own; missing progress shows 0,
            // and intValue drops any fraction.
            int percentInt = 0;

            if (challenge.isGroup())
            {
                if ( null != challenge.groupProgress)
                    percentInt = challenge.groupProgress.percent.intValue();
            }
            else
            {
                if (challenge.progress != null)
                    percentInt = challenge.progress.percent.intValue();
            }

            ArrayList<String> text = new ArrayList<String>();
            text.add(percentInt + "%");
            text.add(txtProgressType.getContext().getString(R.string.view_pager_adapter_complete));

            ChartUtilPie.initTwoColorPie(pieChart, percentInt, () -> {}, text);

            return view;
        }

        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.view1_pager_view_challenge_detail_chart_bar, collection, false);

        // Populate the bar chart
        barChart = (BarChart) view.findViewById(R.id.barChart);
        layoutYesNo = (LinearLayout) view.findViewById(R.id.layoutYesNo);
        txtNoEntries = (TextView) view.findViewById(R.id.txtNoEntries);

        collection.addView(view);

        // Replays data that displayBarChart buffered before this page existed; without it only the
        // no-entries text is visible.
        if (initialTrackerEntries != null)
        {
            txtNoEntries.setVisibility(View.GONE);
            displayBarChart(initialTrackerEntries, type);
        }
        else
        {
            txtNoEntries.setVisibility(View.VISIBLE);
            layoutYesNo.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view)
    {
        // instantiateItem returns the page view itself, so it is removed directly and
        // isViewFromObject can compare by identity.
        collection.removeView((View) view);
    }

    @Override
    public int getCount()
    {
        // Fixed at two pages; ChartHelperV3 builds one indicator dot per page from this count.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return "BLAH";
    }

    /**
     * A null progress draws 0%. Unlike instantiateItem this does not choose between group and own
     * progress, and pieChart must already exist or the call throws.
     */
    public void updateProgressPieChart(v3ChallengeProgress progress)
    {
        int yourProgress = 0;
        if (progress != null)
            yourProgress = progress.percent.intValue();

        ArrayList<String> text = new ArrayList<String>();
        text.add(yourProgress + "%");
        text.add(activity.getString(R.string.view_pager_adapter_complete));

        ChartUtilPie.updateTwoColorPie(pieChart, yourProgress, () -> {}, text);
    }

    public void displayBarChart(ArrayList<TrackerEntry> trackerEntries, TrackerEntry.TrackerEntryTypeEnum type)
    {
        this.type = type;

        // Before page 1 is instantiated there is no chart view; the data is kept and
        // instantiateItem draws it later.
        if (barChart == null)
        {
            initialTrackerEntries = trackerEntries;
            return;
        }

        barChart.setVisibility(View.VISIBLE);
        txtNoEntries.setVisibility(View.GONE);

        // Decided from the integer code of the first entry, where 3 means YesNo in
        // ChartHelperV3.getTrackerType; an empty list never shows the Yes/No layout.
        Boolean isYesNo = trackerEntries.size() > 0 && trackerEntries.get(0).TrackerType == 3;
        if (isYesNo)
            layoutYesNo.setVisibility(View.VISIBLE);
        else
            layoutYesNo.setVisibility(View.GONE);

        Boolean isFitness = false;
        // Fitness-style charting covers fitness challenges and programs whose only tracker is the
        // weight tracker, but only the fitness type picks values by unit below.
        if (challenge.getTypeEnum() == V3Program.TypeEnum.Challenge_Fitness)
            isFitness = true;
        else if (challenge.trackerIds.size() == 1 && challenge.trackerIds.get(0).equals("global-weight-tracker"))
            isFitness = true;

        // Entries are added by date into a range spanning the challenge's start and end dates.
        ChartUtilBar.DateValueRange data = new ChartUtilBar.DateValueRange(challenge.getStartDate(), challenge.getEndDate());

        if (challenge.getTypeEnum() == V3Program.TypeEnum.Challenge_Fitness)
            populateFitnessData(data, trackerEntries);
        else
            populateNonFitnessData(data, trackerEntries);

        // fill all days in the challenge where there is no progress entry, so the bar chart displays the correct values.
        data.fill();
        data.merge(isFitness);
        ChartUtilBar.intitBarChart(barChart, data, isYesNo, isFitness);
    }

    private void populateFitnessData(ChartUtilBar.DateValueRange data, ArrayList<TrackerEntry> trackerEntries)
    {
        String fieldName;
        // The unit chooses which field holds each entry's value; for example, Miles and Kilometers
        // both read Distance.
        switch (challenge.detail.getUnit())
        {
            case Kilometers:
            case Miles:
                fieldName = "Distance";
                break;

            case Minutes:
                fieldName = "Duration";
                break;

            case Steps:
                fieldName = "Steps";
                break;

            case Calories:
                fieldName = "Calories";
                break;

            default:
                fieldName = "???";
                break;
        }

        for (TrackerEntry entry : trackerEntries)
        {
            try
            {
                TrackerEntryValue value = null;
                // No break, so when several fields share the name the last one is used; entries
                // without that field are skipped.
                for (TrackerEntryValue field : entry.TrackerUserTrackerEntryDto.TrackerEntryValues)
                {
                    if (field.FieldName.equals(fieldName))
                        value = field;
                }
                if (value == null)
                    continue;

                // A value that is not a number throws NumberFormatException; the catch logs it and
                // skips only that entry.
                Float floatValue = Float.parseFloat(value.Value);
                data.addEntry(new ChartUtilBar.DateValue(DateUtil2.toDateNonHRA(entry.TrackerUserTrackerEntryDto.EntryDate), floatValue));
            }
            catch (Exception ex)
            {
                Timber.d(ex.getMessage());
            }
        }
    }

    private void populateNonFitnessData(ChartUtilBar.DateValueRange data, ArrayList<TrackerEntry> trackerEntries)
    {
        for (TrackerEntry entry : trackerEntries)
        {
            try
            {
                // we use the first field in each tracker entry
                TrackerEntryValue value = entry.TrackerUserTrackerEntryDto.TrackerEntryValues.get(0);
                Float floatValue;
                // Yes/No answers become +1 for exactly "Yes" and -1 for anything else; other types
                // must parse as numbers.
                if (type == TrackerEntry.TrackerEntryTypeEnum.YesNo)
                    floatValue = (value.Value.equals("Yes") ? +1f : -1f);
                else
                    floatValue = Float.parseFloat(value.Value);

                data.addEntry(new ChartUtilBar.DateValue(DateUtil2.toDateNonHRA(entry.TrackerUserTrackerEntryDto.EntryDate), floatValue));
            }
            catch (Exception ex)
            {
                Timber.d(ex.getMessage());
            }
        }
    }
}
