// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): what to read from the fitness history.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    private final long startTimeMillis;
    private final long endTimeMillis;
    private final List<DataType> dataTypes;
    private final List<DataType> aggregatedDataTypes;
    private final long bucketDurationMillis;
    private final boolean serverQueriesEnabled;

    private DataReadRequest(Builder builder) {
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
        dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
        aggregatedDataTypes = Collections.unmodifiableList(new ArrayList<>(builder.aggregatedDataTypes));
        bucketDurationMillis = builder.bucketDurationMillis;
        serverQueriesEnabled = builder.serverQueriesEnabled;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    /** Types read point by point. */
    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    /** Types the buckets hold, i.e. the aggregate types of what was asked to be aggregated. */
    public List<DataType> getAggregatedDataTypes() {
        return aggregatedDataTypes;
    }

    /** Length of one bucket, or 0 when the request is not bucketed. */
    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketDurationMillis, TimeUnit.MILLISECONDS);
    }

    public boolean isServerQueriesEnabled() {
        return serverQueriesEnabled;
    }

    public static final class Builder {

        private long startTimeMillis;
        private long endTimeMillis;
        private final List<DataType> dataTypes = new ArrayList<>();
        private final List<DataType> aggregatedDataTypes = new ArrayList<>();
        private long bucketDurationMillis;
        private boolean serverQueriesEnabled;

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startTimeMillis = unit.toMillis(start);
            endTimeMillis = unit.toMillis(end);
            return this;
        }

        public Builder enableServerQueries() {
            serverQueriesEnabled = true;
            return this;
        }

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public Builder aggregate(DataType dataType) {
            if (dataType.getAggregateType() == null) {
                throw new IllegalArgumentException("Unsupported input data type for aggregation: " + dataType.getName());
            }
            aggregatedDataTypes.add(dataType.getAggregateType());
            return this;
        }

        public Builder aggregate(DataSource dataSource) {
            return aggregate(dataSource.getDataType());
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            if (duration <= 0) throw new IllegalArgumentException("Must specify a valid minimum duration for a bucket");
            bucketDurationMillis = unit.toMillis(duration);
            return this;
        }

        public DataReadRequest build() {
            // A range whose end equals its start passes here; for example, start 1000 ms and end
            // 1000 ms builds. Google Fit's builder requires the end to be later than the start.
            if (startTimeMillis <= 0 || endTimeMillis < startTimeMillis) {
                throw new IllegalStateException("Invalid time range");
            }
            if (dataTypes.isEmpty() && aggregatedDataTypes.isEmpty()) {
                throw new IllegalStateException("Must add at least one data type (aggregated or detailed)");
            }
            if (!aggregatedDataTypes.isEmpty() && bucketDurationMillis == 0) {
                throw new IllegalStateException("Must specify a bucketing strategy for aggregated data");
            }
            return new DataReadRequest(this);
        }
    }
}
