package com.belnovel.mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the V1 API to a record request: the id the server gave the record.
 */
public final class SingleRecordResponse {
    @Expose
    @SerializedName("id")
    private String recordID;

    public String getRecordID() {
        return recordID;
    }
}
