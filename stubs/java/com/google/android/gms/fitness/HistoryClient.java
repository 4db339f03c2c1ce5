// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): the fitness history. A device/cloud service: this one holds no data, so reads answer with empty data sets.
package com.google.android.gms.fitness;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateListenerRegistrationRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {

    private final String packageName;

    HistoryClient(Context context) {
        this.packageName = context.getPackageName();
    }

    /**
     * One empty data set per type read, and for a bucketed request one bucket per bucket length from
     * the start to the end of the range, each holding an empty data set per aggregated type.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataSet> dataSets = new ArrayList<>();
        for (DataType dataType : request.getDataTypes()) {
            dataSets.add(DataSet.create(source(dataType)));
        }
        List<Bucket> buckets = new ArrayList<>();
        long step = request.getBucketDuration(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        if (step > 0) {
            for (long start = request.getStartTime(TimeUnit.MILLISECONDS); start < end; start += step) {
                List<DataSet> bucketSets = new ArrayList<>();
                for (DataType dataType : request.getAggregatedDataTypes()) {
                    bucketSets.add(DataSet.create(source(dataType)));
                }
                buckets.add(new Bucket(start, Math.min(start + step, end), bucketSets));
            }
        }
        return Tasks.forResult(new DataReadResponse(Status.RESULT_SUCCESS, dataSets, buckets));
    }

    public Task<Void> registerDataUpdateListener(DataUpdateListenerRegistrationRequest request) {
        return Tasks.forResult(null);
    }

    public Task<Void> unregisterDataUpdateListener(PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }

    private DataSource source(DataType dataType) {
        return new DataSource.Builder()
                .setDataType(dataType)
                .setType(DataSource.TYPE_DERIVED)
                .setAppPackageName(packageName)
                .setStreamName("history")
                .build();
    }
}
