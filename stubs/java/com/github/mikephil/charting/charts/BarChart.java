// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: a view that draws the bars of its data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {

    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBarShadow = false;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground = false;
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Values are written on the bars only while fewer bars than this are shown. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /**
     * The flag is stored, but nothing in this class reads it, so it changes nothing here; in
     * MPAndroidChart it makes a pinch zoom both axes together.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        int count = 0;
        float dataMin = 0f;
        float dataMax = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                dataMin = Math.min(dataMin, e.getY());
                dataMax = Math.max(dataMax, e.getY());
                count = Math.max(count, (int) e.getX() + 1);
            }
        }
        // The left axis scales the bars; a fixed range wins over the data's range.
        float min = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : dataMin;
        float max = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum()
                : dataMax + (dataMax - min) * axisLeft.getSpaceTop() / 100f;
        if (max <= min) max = min + 1f;

        float labelHeight = textPaint.getTextSize() * 1.5f;
        RectF plot = new RectF(content);
        if (axisLeft.isDrawLabelsEnabled()) plot.left += textPaint.measureText(axisLeft.getFormattedLabel(max)) + dp(4f);
        if (axisRight.isDrawLabelsEnabled()) plot.right -= textPaint.measureText(axisRight.getFormattedLabel(max)) + dp(4f);
        if (xAxis.isDrawLabelsEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) plot.bottom -= labelHeight;
            else plot.top += labelHeight;
        }
        if (drawGridBackground) {
            barPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, barPaint);
        }

        float slots = Math.max(1f, count + xAxis.getSpaceMin());
        float slotWidth = plot.width() / slots;
        float range = max - min;
        float zeroY = plot.bottom - (Math.max(min, Math.min(0f, max)) - min) / range * plot.height();

        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float center = plot.left + (e.getX() + xAxis.getSpaceMin() + 0.5f) * slotWidth;
                float left = center - slotWidth * BAR_WIDTH / 2f;
                float right = center + slotWidth * BAR_WIDTH / 2f;
                if (drawBarShadow) {
                    barPaint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(left, plot.top, right, plot.bottom, barPaint);
                }
                float valueY = plot.bottom - (e.getY() * phaseY - min) / range * plot.height();
                valueY = Math.max(plot.top, Math.min(plot.bottom, valueY));
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(valueY, zeroY), right, Math.max(valueY, zeroY), barPaint);
                // Here each data set's own entry count is compared with the limit; MPAndroidChart
                // compares the chart's total entry count, scaled by the current zoom.
                if (data.isDrawValuesEnabled() && set.getEntryCount() < maxVisibleValueCount) {
                    textPaint.setColor(data.getValueTextColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    float y = drawValueAboveBar ? Math.min(valueY, zeroY) - dp(2f) : Math.min(valueY, zeroY) + labelHeight;
                    canvas.drawText(axisLeft.getFormattedLabel(e.getY()), center, y, textPaint);
                }
            }
        }

        if (axisLeft.isDrawZeroLineEnabled() || axisRight.isDrawZeroLineEnabled()) {
            linePaint.setColor(Color.GRAY);
            canvas.drawLine(plot.left, zeroY, plot.right, zeroY, linePaint);
        }
        drawYLabels(canvas, axisLeft, plot, min, max, plot.left - dp(2f), Paint.Align.RIGHT);
        drawYLabels(canvas, axisRight, plot, min, max, plot.right + dp(2f), Paint.Align.LEFT);
        drawXLabels(canvas, plot, count, slotWidth, labelHeight);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, RectF plot, float min, float max, float x, Paint.Align align) {
        int labels = axis.getLabelCount();
        for (int i = 0; i < labels; i++) {
            // The labels split min to max into equal steps, so they can land on uneven numbers;
            // MPAndroidChart rounds the axis interval to a readable value.
            float value = min + (max - min) * i / (labels - 1);
            float y = plot.bottom - (value - min) / (max - min) * plot.height();
            if (axis.isDrawGridLinesEnabled()) {
                linePaint.setColor(axis.getGridColor());
                canvas.drawLine(plot.left, y, plot.right, y, linePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                textPaint.setColor(axis.getTextColor());
                textPaint.setTextAlign(align);
                canvas.drawText(axis.getFormattedLabel(value), x, y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
    }

    /** At most the axis' label count of x labels, spread evenly over the bars. */
    private void drawXLabels(Canvas canvas, RectF plot, int count, float slotWidth, float labelHeight) {
        if (count == 0) return;
        int step = Math.max(1, (int) Math.ceil(count / (double) xAxis.getLabelCount()));
        float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? plot.bottom + labelHeight * 0.8f : plot.top - labelHeight * 0.3f;
        for (int i = 0; i < count; i++) {
            float center = plot.left + (i + xAxis.getSpaceMin() + 0.5f) * slotWidth;
            if (xAxis.isDrawGridLinesEnabled()) {
                linePaint.setColor(xAxis.getGridColor());
                canvas.drawLine(center, plot.top, center, plot.bottom, linePaint);
            }
            if (xAxis.isDrawLabelsEnabled() && i % step == 0) {
                textPaint.setColor(xAxis.getTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(xAxis.getFormattedLabel(i), center, y, textPaint);
            }
        }
    }
}
