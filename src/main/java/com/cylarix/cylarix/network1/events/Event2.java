/*
 * Describes an event: its sessions, location name and address line, description, and whether
 * registration is limited to one session. Each field is filled from a capitalised JSON key and
 * parcelled by Event2$$Parcelable.
 */
package com.cylarix.cylarix.network1.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Event2 {
    @SerializedName("Sessions")
    @Expose
    public ArrayList<Session2> sessions = new ArrayList<Session2>();

    @SerializedName("LocationName")
    @Expose
    public String locationName;

    @SerializedName("IsLimitToOneSessionRegistration")
    @Expose
    public boolean IsLimitToOneSessionRegistration;

    @SerializedName("Description")
    @Expose
    public String description;

    @SerializedName("LocationAddressCityStateZip")
    @Expose
    public String locationAddressCityStateZip;
}
