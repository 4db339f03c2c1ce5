/*
 * Wraps one Event2 under JSON key Data, parcelled by GetSessionUnexplodedBody$$Parcelable.
 */
package com.cylarix.cylarix.network1.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GetSessionUnexplodedBody {
    @SerializedName("Data")
    @Expose
    public Event2 data;
}
