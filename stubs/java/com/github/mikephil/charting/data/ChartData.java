// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: the data sets a chart shows.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    protected final List<T> dataSets;
    private boolean drawValues = true;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;

    public ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Text size of the values, in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
