/*
 * Gson-mapped envelope whose "Data" JSON field holds the submitted self-report, and which Parceler
 * can also parcel.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SubmitSelfReportResponse {
    @SerializedName("Data")
    @Expose
    public SubmittedSelfReport data;
}
