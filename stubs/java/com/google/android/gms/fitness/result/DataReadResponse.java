// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): the answer to a DataReadRequest.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;

import java.util.Collections;
import java.util.List;

public final class DataReadResponse {

    private final Status status;
    private final List<DataSet> dataSets;
    private final List<Bucket> buckets;

    public DataReadResponse(Status status, List<DataSet> dataSets, List<Bucket> buckets) {
        this.status = status;
        this.dataSets = Collections.unmodifiableList(dataSets);
        this.buckets = Collections.unmodifiableList(buckets);
    }

    public Status getStatus() {
        return status;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }
}
