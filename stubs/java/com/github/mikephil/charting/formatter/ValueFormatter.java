// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: turns axis values into label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf(value);
    }
}
