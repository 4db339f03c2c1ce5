// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: names the gesture a touch made.
package com.github.mikephil.charting.listener;

public class ChartTouchListener {

    public enum ChartGesture { NONE, SINGLE_TAP }
}
