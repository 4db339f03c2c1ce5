// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): one reading of a data source.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataSource dataSource;
    private final Map<Field, Value> values = new HashMap<>();
    private long timestampNanos;

    private DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataPoint create(DataSource dataSource) {
        return new DataPoint(dataSource);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    /** The field's value; a field never set reads as 0 with no map entries. */
    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            value = new Value();
            values.put(field, value);
        }
        return value;
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timestampNanos, TimeUnit.NANOSECONDS);
    }

    public DataPoint setTimestamp(long timestamp, TimeUnit unit) {
        timestampNanos = unit.toNanos(timestamp);
        return this;
    }
}
