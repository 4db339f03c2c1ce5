/*
 * Configures an MPAndroidChart BarChart from a list of dated values and fills it with bars.
 * DateValueRange collects the points, and its merge and fill methods reshape that list in place.
 * intitBarChart styles the chart and its axes from three flags, then hands the same range to
 * setBarChartData, which turns each point into a bar at its list index with a date label. Yes/no
 * charts pin both y axes to -1..1 and color each bar by its value. Weight charts fit the left axis
 * around the range's non-zero minimum and its maximum.
 */
package com.cylarix.cylarix.view1;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.cylarix.cylarix.util.DateFormat;

import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import timber.log.Timber;

public class ChartUtilBar {

    public interface Action {
        public void action();
    }

    public static void intitBarChart(BarChart barChart, DateValueRange dateValueRange,boolean isYesNoChart,boolean isWeightTracker) {

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);

        Description d = new Description();
        d.setText("");
        barChart.setDescription(d);

        barChart.getLegend().setEnabled(false);

        // Remove Background Color
        barChart.setDrawGridBackground(false);

        // Touch is off, so the user cannot scroll, zoom or tap the chart, whatever the zoom
        // settings below say.
        barChart.setTouchEnabled(false);

        barChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        barChart.setDrawGridBackground(false);


        // X Axis
        XAxis xAxisB = barChart.getXAxis();
        xAxisB.setGridColor(Color.RED);
        xAxisB.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisB.setDrawGridLines(false);
        // Adds two x-axis units of empty space before the first bar, which sits at index 0.
        xAxisB.setSpaceMin(2f);
        xAxisB.setTextColor(Color.WHITE);

        final MyYAxisValueFormatter formatter = new MyYAxisValueFormatter();

        YAxis yAxisRightB = barChart.getAxisRight();
        yAxisRightB.setDrawLabels(false);
        yAxisRightB.setDrawGridLines(false);
        yAxisRightB.setLabelCount(3, false);
        yAxisRightB.setValueFormatter(formatter);
        yAxisRightB.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisRightB.setSpaceTop(15f);

        // A fixed -1..1 range with a visible zero line gives every bar the same baseline, so
        // positive values rise above it and negative values fall below it.
        if(isYesNoChart) {
            yAxisRightB.setAxisMaximum(1f);
            yAxisRightB.setAxisMinimum(-1f);
            yAxisRightB.setDrawZeroLine(true);

        }else {
            // Non yes/no bars start from 0, and the maximum is left for the library to fit to the
            // data.
            yAxisRightB.setAxisMinimum(0);
            yAxisRightB.setDrawZeroLine(false);
        }
        yAxisRightB.setTextColor(Color.WHITE);
        yAxisRightB.setGridColor(Color.RED);

        YAxis yAxisLeftB = barChart.getAxisLeft();
        yAxisLeftB.setDrawGridLines(false);

        if(isYesNoChart) {
            yAxisLeftB.setAxisMaximum(1f);
            yAxisLeftB.setAxisMinimum(-1f);
            yAxisLeftB.setDrawZeroLine(true);
            yAxisLeftB.setDrawLabels(false);
        }else {
            yAxisLeftB.setTextColor(Color.WHITE);
        }

        // The padding is 5 units on each side; values 70, 0 and 72 give min 70 and max 72, so the
        // axis runs 65..77. On an empty or all-zero list getMin returns 500 and getMax returns 0,
        // so the guard skips and the left axis keeps its earlier settings.
        if (isWeightTracker) {
            float max = dateValueRange.getMax();
            float min = dateValueRange.getMin();

            if (min <= max) {
                yAxisLeftB.setAxisMinimum(min - 5);
                yAxisLeftB.setAxisMaximum(max + 5);
            }
        }

        // Data is set after the axes are configured, and the animation comes last so it plays over
        // the bars just set.
        setBarChartData(barChart, dateValueRange, isYesNoChart);

        barChart.animateY(1500, Easing.EaseInOutQuad);

    }

    /**
     * Walks the values once and builds three parallel sequences: x labels, entries and per-bar
     * colors. All three share the running index count, so bar n gets label n and color n.
     */
    private static void setBarChartData(BarChart barChart, DateValueRange dateValueRange, boolean isYesNoChart)  {

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DateFormat.ChartDisplay.getFormatString());
        ArrayList<String> xAxisValues = new ArrayList<String>();
        ArrayList<BarEntry> yAxisValues = new ArrayList<>();
        // Sized to the value count, so every index count reaches has a slot.
        int color[] = new int[dateValueRange.getValues().size()];

        int barColor = BrandHelper.getBrandColor();
        int green = Color.parseColor("#33a86a");
        int red = Color.parseColor("#e44757");

        //FillColor
        {
            int count = 0;
            for (DateValue i : dateValueRange.getValues()) {
                // turn your data into Entry objects
                xAxisValues.add(i.date.format(formatter));
                // The x position is the list index, not the date. A missing day leaves no gap
                // unless fill has already padded it with a zero entry.
                yAxisValues.add(new BarEntry(count, i.value));

                if (isYesNoChart) {
                    // Exact float comparison: only a value of exactly 1 is green. Every other
                    // value is red, including 0 from padded days.
                    if (i.value == 1f)
                        color[count] = green;

                    else
                        color[count] = red;
                }  else
                    color[count] = barColor;

                count++;
            }
        }

        XAxis xAxis = barChart.getXAxis();
        // IndexAxisValueFormatter maps each bar's index back to its label in xAxisValues.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValues));
        // Asks for about eight labels, so long ranges do not crowd the axis.
        xAxis.setLabelCount(8);

        BarDataSet set1 = new BarDataSet(yAxisValues, "DataSet");


        // The int array applies colors to entries in order, matching the index-based fill above.
        set1.setColors(color);


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setDrawValues(false);

        barChart.setData(data);

    }


    /**
     * Sorts by date alone, so two entries on the same day compare as equal. value is public and
     * mutable because merge adds into it in place.
     */
    public static class DateValue implements Comparable<DateValue> {


        public DateValue(LocalDate date, float value) {
            this.date = date;
            this.value = value;
        }

        public LocalDate date;
        public float value;


        @Override
        public int compareTo(DateValue o) {
            return this.date.compareTo(o.date);
        }
    }

    /**
     * Holds the charted points plus the start and end dates used by fill. It does not check that
     * the points fall inside that range.
     */
    public static class DateValueRange {

        private ArrayList<DateValue> values = new ArrayList<DateValue>();
        private LocalDate startDate;
        private LocalDate endDate;

        public DateValueRange(LocalDate startDate, LocalDate endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        // Add Date
        public void addEntry(DateValue dateValue) {
            this.values.add(dateValue);
        }

        // fill dates in between
        public void fill()  {
            // Visits each day from startDate up to but not including endDate, and adds a 0 entry
            // for every day that has no point. For example, start Mon, end Thu and one point on
            // Tue add zeros for Mon and Wed, but not Thu. New days are collected separately, added
            // afterwards and then sorted. Any exception, such as a null date, is logged and
            // swallowed, and values is left unchanged if it happens before addAll.
            try {

                ArrayList<DateValue> newValues = new ArrayList<DateValue>();
                int counter = 0;
                // The cursor is recomputed from startDate plus counter on each pass, not advanced
                // from itself.
                for (LocalDate cursor = startDate.plusDays(0); cursor.isBefore(endDate); cursor = startDate.plusDays(counter)) {
                    boolean isFound = false;
                    for (DateValue i : values) {
                        if (cursor.isEqual(i.date)) {
                            isFound = true;
                            break;
                        }
                    }
                    if (!isFound) {
                        DateValue newOne = new DateValue(cursor, 0.0f);
                        newValues.add(newOne);
                    }
                    counter++;
                }

                values.addAll(newValues);
                Collections.sort(values);

                print(values);

            } catch (Exception e) {
                Timber.d(e.getMessage());
            }


        }

        /**
         * Starts at 0, so an empty list, or one with only negative values, returns 0.
         */
        public float getMax() {
            float max = 0f;
            try {


                for (DateValue i : values) {
                    max = Math.max(max, i.value);

                    // The log line for values above 200 has no effect on the result.
                    if(i.value > 200)
                        Timber.d("Hmmm");

                }
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
            return max;
        }
        /**
         * Zero values are skipped so padded days do not pull the minimum down. The 500 start means
         * a list with nothing non-zero below 500 returns 500. For example, 0, 80 and 75 give 75.
         */
        public float getMin() {
            float min = 500f;
            try {


                for (DateValue i : values) {
                    if(i.value != 0f)
                     min = Math.min(min, i.value);
                }
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
            return min;
        }

        // merge consecutive duplicate dates, summing their values unless tracking weight
        public void merge(boolean isWeightTracker) {

            // Keeps the first entry of each run of equal dates and adds later duplicates into it,
            // unless this is a weight tracker, where the first value is kept as is. Only adjacent
            // duplicates are merged, so the list needs to be in date order first. For example,
            // [d1:2, d1:3, d2:1] becomes [d1:5, d2:1], or [d1:2, d2:1] for weight.
            DateValue lastDateValue = null;
            ArrayList<DateValue> toDelete = new ArrayList<DateValue>();
            try {

                for (DateValue i : values) {
                    if (lastDateValue != null) {
                        if (lastDateValue.date.isEqual(i.date)) {
                            if (!isWeightTracker)
                                lastDateValue.value = lastDateValue.value + i.value;
                            // Duplicates are collected and removed after the loop, because
                            // removing from values inside the for-each would throw
                            // ConcurrentModificationException.
                            toDelete.add(i);
                        } else {
                            lastDateValue = i;
                        }
                    } else
                        lastDateValue = i;
                }
                // remove the merged duplicates
                for(DateValue i : toDelete) {
                    // DateValue does not override equals, so remove matches by identity and drops
                    // exactly the collected duplicate objects.
                    values.remove(i);
                }
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }

        }

        /**
         * Logs each entry with a 1-based position, date and value.
         */
        private void print(ArrayList<DateValue> dateValues) {
            Timber.d("Values");
            int index = 1;
            for (DateValue dateValue : dateValues) {
                Timber.d(" "+index +" " + dateValue.date + " - " + dateValue.value);
                index++;

            }
        }

        /**
         * Returns the internal list itself, so changes made by callers change this range.
         */
        public ArrayList<DateValue> getValues() {
            return values;
        }


    }

    /**
     * Formats with one decimal place and thousands grouping, then appends " $". For example,
     * 1234.5 becomes "1,234.5 $", with separators taken from the default locale.
     */
    public static class MyYAxisValueFormatter extends ValueFormatter {

        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            mFormat = new DecimalFormat("###,###,###,##0.0");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value) + " $";
        }

    }}
