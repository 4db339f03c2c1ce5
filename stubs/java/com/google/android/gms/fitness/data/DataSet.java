// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): the data points of one source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {

    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }

    public void add(DataPoint dataPoint) {
        // Adds any point unchecked; Google Fit throws IllegalArgumentException for a point from
        // another source.
        dataPoints.add(dataPoint);
    }
}
