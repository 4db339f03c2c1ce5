/*
 * Four point counts read from JSON: earned, available, current and pending. Each is a boxed
 * Integer, so an absent key leaves null rather than zero.
 */
package com.cylarix.cylarix.network1.bank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointTotal {

    @SerializedName("EarnedPoints")
    @Expose
    public Integer earnedPoints;
    @SerializedName("AvailablePoints")
    @Expose
    public Integer availablePoints;
    @SerializedName("CurrentPoints")
    @Expose
    public Integer currentPoints;
    @SerializedName("PendingPoints")
    @Expose
    public Integer pendingPoints;

}
