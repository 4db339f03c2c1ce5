/*
 * Gson-mapped self-report counts (Total, Pending, Required). They are held as boxed Integers so
 * that a missing JSON value stays null.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SelfReportStats {

    @SerializedName("Total")
    @Expose
    public Integer total;

    @SerializedName("Pending")
    @Expose
    public Integer pending;

    @SerializedName("Required")
    @Expose
    public Integer required;
}
