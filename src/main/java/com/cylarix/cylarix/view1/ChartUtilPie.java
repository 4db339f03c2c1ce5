/*
 * Draws a one-value donut chart: a slice of value out of 100 in the brand color, the rest
 * transparent, with two lines of text in the hole. initTwoColorPie sets up appearance and
 * behavior, then sets the data and animates it. updateTwoColorPie changes only the center text and
 * the data, so it keeps whatever an earlier init applied. Both clamp negative values to 0, take
 * the header and body text from the first two elements of values, and share setPieChartData and
 * generateCenterSpannableText.
 */
package com.cylarix.cylarix.view1;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.ArrayList;

public class ChartUtilPie {

    public interface Action {
        void action();
    }

    /**
     * values needs at least two elements, or get throws IndexOutOfBoundsException. No animation
     * runs here; setPieChartData invalidates the chart to redraw it.
     */
    public static void updateTwoColorPie(PieChart chartCircle, int value, final Action action, ArrayList<String> values) {

        String labelHeader;
        String labelText;

        // Clamping keeps the first slice from having a negative size.
        if (value < 0)
            value = 0;

        labelHeader = values.get(0);
        labelText = values.get(1);

        SpannableString s = generateCenterSpannableText(labelHeader, labelText);
        chartCircle.setCenterText(s);

        setPieChartData(chartCircle, value);

    }

    public static void initTwoColorPie(PieChart chartCircle, int value, final Action action, ArrayList<String> values) {

        String labelHeader;
        String labelText;

        if (value < 0)
            value = 0;

        labelHeader = values.get(0);
        labelText = values.get(1);
        chartCircle.setVisibility(View.VISIBLE);
        // Touch and tap highlighting are off. The gesture listener below passes only the
        // gesture-start callback on to action.
        chartCircle.setTouchEnabled(false);
        chartCircle.setHighlightPerTapEnabled(false);
        chartCircle.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                action.action();
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        chartCircle.setUsePercentValues(false);
        Description d = new Description();
        d.setText("");
        chartCircle.setDescription(d);

        /** Hole configuration **/

        chartCircle.setExtraOffsets(5f, 10f, 5f, 5f);

        chartCircle.setDragDecelerationEnabled(false);

        chartCircle.setCenterTextColor(Color.BLACK);
        SpannableString s = generateCenterSpannableText(labelHeader, labelText);
        chartCircle.setCenterText(s);

        chartCircle.setDrawHoleEnabled(true);
        chartCircle.setHoleColor(Color.TRANSPARENT);

        // The hole takes 65 percent of the radius, leaving the outer ring for the two slices.
        chartCircle.setHoleRadius(65f);
        chartCircle.setTransparentCircleColor(Color.TRANSPARENT);
        chartCircle.setTransparentCircleAlpha(0);

        chartCircle.setTransparentCircleRadius(0f);
        chartCircle.setDrawCenterText(true);

        // Starts the first slice at the top of the circle.
        chartCircle.setRotationAngle(270);

        chartCircle.setDrawSliceText(false);


        chartCircle.getLegend().setEnabled(false);

        setPieChartData(chartCircle, value);

        chartCircle.animateY(1400, Easing.EaseInOutQuad);

    }

    /**
     * Splits the circle into value and 100 - value. For example, 40 gives slices of 40 and 60, so
     * 40 percent of the ring is in the brand color and the rest is transparent.
     */
    private static void setPieChartData(PieChart chartCircle, int value)  {

        final ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();


        yVals.add(new PieEntry(value, 1));
        yVals.add(new PieEntry(100 - value, 2));

        PieDataSet dataSet = new PieDataSet(yVals, "Results");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Now color the completed slice as the brand color & non-completed slice as transparent
        colors.add(BrandHelper.getBrandColor());
        colors.add(Color.TRANSPARENT);

        dataSet.setColors(colors);

        PieData dataC = new PieData(dataSet);
        dataC.setValueTextSize(14f);
        dataC.setValueTextColor(Color.YELLOW);
        dataC.setDrawValues(false);

        chartCircle.setData(dataC);

        // undo all highlights
        chartCircle.highlightValues(null);

        chartCircle.invalidate();

    }

    /**
     * Joins header and text with a newline and scales the header to 1.5 times the size. For
     * example, "75%" and "Done" give "75%\nDone": indices 0..3 are large, and 3..8 (newline
     * included) are normal size.
     */
    private static SpannableString generateCenterSpannableText(String labelHeader, String labelText)
    {


        String s = labelHeader + "\n" + labelText;

        SpannableString spannableString = new SpannableString( s);
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, labelHeader.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, labelHeader.length(), 0);

        spannableString.setSpan(new RelativeSizeSpan(1f), labelHeader.length(), s.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), labelHeader.length(), s.length(), 0);

        return spannableString;
    }

}
