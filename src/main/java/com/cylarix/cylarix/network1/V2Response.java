/*
 * Gson model of a response envelope with processing time, API version, an optional nested error
 * object, a nullable success flag and a notification text.
 */
package com.cylarix.cylarix.network1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class V2Response {

    @Expose
    @SerializedName("ProcessingTime")
    public int processingTime;

    @Expose
    @SerializedName("ApiVersion")
    public String apiVersion;

    @Expose
    @SerializedName("ErrorResponse")
    public V2ErrorResponse errorResponse;

    @Expose
    @SerializedName("IsSuccessful")
    public Boolean isSuccessful;

    @Expose
    @SerializedName("Notification")
    public String notification;
}
