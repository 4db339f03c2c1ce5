// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): the news that a data type changed, carried by an Intent.
package com.google.android.gms.fitness.data;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

public final class DataUpdateNotification {

    public static final int OPERATION_INSERT = 1;
    public static final int OPERATION_DELETE = 2;
    public static final int OPERATION_UPDATE = 3;

    public static final String EXTRA_DATA_SOURCE_TYPE = "vnd.google.fitness.data_update_notification.data_type";
    public static final String EXTRA_STREAM_NAME = "vnd.google.fitness.data_update_notification.stream_name";
    public static final String EXTRA_APP_PACKAGE = "vnd.google.fitness.data_update_notification.app_package";
    public static final String EXTRA_OPERATION = "vnd.google.fitness.data_update_notification.operation";
    public static final String EXTRA_START_MILLIS = "vnd.google.fitness.data_update_notification.start";
    public static final String EXTRA_END_MILLIS = "vnd.google.fitness.data_update_notification.end";

    private final DataSource dataSource;
    private final int operationType;
    private final long startMillis;
    private final long endMillis;

    private DataUpdateNotification(DataSource dataSource, int operationType, long startMillis, long endMillis) {
        this.dataSource = dataSource;
        this.operationType = operationType;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    /** The notification the intent carries, or null when it carries none or names an unknown type. */
    public static DataUpdateNotification getDataUpdateNotification(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_DATA_SOURCE_TYPE)) return null;
        String typeName = intent.getStringExtra(EXTRA_DATA_SOURCE_TYPE);
        DataType dataType = null;
        // Only these seven type names are recognised, and any other name yields null. Google Fit's
        // notification carries whichever data type changed.
        for (DataType candidate : new DataType[]{DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_DISTANCE_DELTA,
                DataType.TYPE_MOVE_MINUTES, DataType.TYPE_HEART_RATE_BPM, DataType.TYPE_CALORIES_EXPENDED,
                DataType.TYPE_WEIGHT, DataType.TYPE_NUTRITION}) {
            if (candidate.getName().equals(typeName)) dataType = candidate;
        }
        if (dataType == null) return null;
        DataSource source = new DataSource.Builder()
                .setDataType(dataType)
                .setAppPackageName(intent.getStringExtra(EXTRA_APP_PACKAGE))
                .setStreamName(intent.getStringExtra(EXTRA_STREAM_NAME) == null ? "" : intent.getStringExtra(EXTRA_STREAM_NAME))
                .build();
        return new DataUpdateNotification(source, intent.getIntExtra(EXTRA_OPERATION, OPERATION_INSERT),
                intent.getLongExtra(EXTRA_START_MILLIS, 0L), intent.getLongExtra(EXTRA_END_MILLIS, 0L));
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public int getOperationType() {
        return operationType;
    }

    public long getUpdateStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getUpdateEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }
}
