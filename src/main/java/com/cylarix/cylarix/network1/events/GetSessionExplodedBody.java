/*
 * Wraps a GetSessionExplodedBodyData under JSON key Data so it can be parsed and parcelled as one
 * object.
 */
package com.cylarix.cylarix.network1.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GetSessionExplodedBody {
    @SerializedName("Data")
    @Expose
    public GetSessionExplodedBodyData data;
}
