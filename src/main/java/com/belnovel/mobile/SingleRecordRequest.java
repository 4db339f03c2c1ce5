package com.belnovel.mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnovel.mobile.record.Record;

/**
 * Body of a V1 request that creates or updates one record.
 */
public class SingleRecordRequest extends AuthorizedRequest {
    @Expose
    @SerializedName("record")
    private final Record record;

    public SingleRecordRequest(String accessToken, Record record) {
        super(accessToken);
        this.record = record;
    }

    public Record getRecord() {
        return record;
    }
}
