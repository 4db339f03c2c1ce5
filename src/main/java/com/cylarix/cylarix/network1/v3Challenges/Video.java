/*
 * Holds one video entry from JSON: its type, name, thumbnail text and integer order, with public
 * fields that Video$$Parcelable copies directly.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Video {

    @SerializedName("VideoType")
    @Expose
    public String  videoType;

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("Thumbnail")
    @Expose
    public String Thumbnail;

    @SerializedName("Order")
    @Expose
    public int order;


}
