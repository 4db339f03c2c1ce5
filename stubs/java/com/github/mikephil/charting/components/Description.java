// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: the chart's description label.
package com.github.mikephil.charting.components;

public class Description {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
