/*
 * Gson-mapped envelope whose "Data" JSON field holds the self-report details body, and which
 * Parceler can also parcel.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SelfReportDetailsResponse {

    @SerializedName("Data")
    @Expose
    public SelfReportDetailsResponseBody data;

}
