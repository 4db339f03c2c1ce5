/*
 * Wraps the tracker found under the JSON key Data.
 */
package com.cylarix.cylarix.network1.getTrackerV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackerV3Response {
    @Expose
    @SerializedName("Data")
    public TrackerV3 data;
}
