/*
 * Holds the list of days from JSON key Days, starting as an empty list, and is parcelled by
 * GetSessionExplodedBodyData$$Parcelable.
 */
package com.cylarix.cylarix.network1.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class GetSessionExplodedBodyData {
    @SerializedName("Days")
    @Expose
    public ArrayList<Day> days = new ArrayList<Day>();
}
