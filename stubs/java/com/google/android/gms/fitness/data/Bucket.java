// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): the aggregated data of one time span.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Bucket {

    private final long startTimeMillis;
    private final long endTimeMillis;
    private final List<DataSet> dataSets;

    public Bucket(long startTimeMillis, long endTimeMillis, List<DataSet> dataSets) {
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.dataSets = new ArrayList<>(dataSets);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public List<DataSet> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }

    /** The data set of that type in this bucket, or null. */
    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType() == dataType) return dataSet;
        }
        return null;
    }
}
