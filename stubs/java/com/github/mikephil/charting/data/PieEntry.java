// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: one slice (its value and a tag).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }

    public float getValue() {
        return getY();
    }
}
