/*
 * Plain holder of an option's display text and value, filled from JSON keys DisplayValue and Value
 * and parcelled by V3Option$$Parcelable.
 */
package com.cylarix.cylarix.network1.checkEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class V3Option {
    @SerializedName("DisplayValue")
    @Expose
    public String displayValue;

    @SerializedName("Value")
    @Expose
    public String value;
}
