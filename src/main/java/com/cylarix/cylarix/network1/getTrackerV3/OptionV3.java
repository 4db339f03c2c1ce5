/*
 * Holds one selectable option of a tracker field, filled by Gson from the annotated JSON keys and
 * carried through Parcels by OptionV3$$Parcelable.
 */
package com.cylarix.cylarix.network1.getTrackerV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OptionV3 {
    @Expose
    @SerializedName("OptionName")
    public String OptionName;

    @Expose
    @SerializedName("OptionValue")
    public String OptionValue;

    @Expose
    @SerializedName("MPH")
    public String MPH;

    @Expose
    @SerializedName("DisplayOrder")
    public int DisplayOrder;

    @Expose
    @SerializedName("IsChecked")
    public boolean IsChecked;
}
