// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: the data of a pie chart (one data set).
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return dataSets.get(0);
    }
}
