// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: the chart legend (this stand-in draws none).
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
