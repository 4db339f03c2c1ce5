// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: one bar (x position, height).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y, null);
    }
}
