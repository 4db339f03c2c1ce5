// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: what a bar chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor(int index);
}
