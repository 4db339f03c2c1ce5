/*
 * Gson and Parceler model holding an id and a label string read from the Id and Label keys.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class EventDocument {
    @Expose @SerializedName("Id")
    public String id;

    @Expose @SerializedName("Label")
    public String label;
}
