/*
 * Gson body that pairs a program notification id with an accepted or rejected flag.
 */
package com.cylarix.cylarix.network1.wellnessNotification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * part of request to accept or reject a wellness notification
 */
public class AcceptWellnessNotificationRequest2 {

    /**
     * The JSON key is spelled "PorgramNotificationId", and Gson writes and reads this field under
     * that exact key.
     */
    @SerializedName("PorgramNotificationId")
    @Expose
    public String programNotificationId;

    @SerializedName("Accepted")
    @Expose
    public boolean accepted;

    /**
     * Leaves the id null and accepted false.
     */
    public AcceptWellnessNotificationRequest2(){}

    public AcceptWellnessNotificationRequest2(String pNotificationId, boolean pAccepted){
        this.programNotificationId = pNotificationId;
        this.accepted = pAccepted;
    }

}
