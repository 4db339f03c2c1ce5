// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): asks to be told by PendingIntent when a data type changes.
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;

import com.google.android.gms.fitness.data.DataType;

public final class DataUpdateListenerRegistrationRequest {

    private final DataType dataType;
    private final PendingIntent pendingIntent;

    private DataUpdateListenerRegistrationRequest(DataType dataType, PendingIntent pendingIntent) {
        this.dataType = dataType;
        this.pendingIntent = pendingIntent;
    }

    public DataType getDataType() {
        return dataType;
    }

    public PendingIntent getIntent() {
        return pendingIntent;
    }

    public static final class Builder {

        private DataType dataType;
        private PendingIntent pendingIntent;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setPendingIntent(PendingIntent pendingIntent) {
            this.pendingIntent = pendingIntent;
            return this;
        }

        /**
         * Only a data type can be set here, so it is required. Google Fit's builder also accepts a
         * data source in its place.
         */
        public DataUpdateListenerRegistrationRequest build() {
            if (dataType == null) throw new IllegalStateException("Set a data type");
            if (pendingIntent == null) throw new IllegalStateException("Set a pending intent");
            return new DataUpdateListenerRegistrationRequest(dataType, pendingIntent);
        }
    }
}
