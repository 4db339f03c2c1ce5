/*
 * Holds one named value of a combined tracker, both as a number and as a string, and flattens it
 * to a Parcel so it can be nested inside CombinedTracker.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CombinedTrackerEntry(
    @SerializedName("FieldName") val fieldName: String,
    @SerializedName("Value") val value: Float,
    @SerializedName("StringValue") val stringValue: String
) : Parcelable {
    /**
     * Reads string, float, string in the order writeToParcel writes them; a null name or string
     * value here throws at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldName)
        // value is stored as a Float, so it keeps only float precision.
        parcel.writeFloat(value)
        parcel.writeString(stringValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CombinedTrackerEntry> {
        override fun createFromParcel(parcel: Parcel): CombinedTrackerEntry {
            return CombinedTrackerEntry(parcel)
        }

        override fun newArray(size: Int): Array<CombinedTrackerEntry?> {
            return arrayOfNulls(size)
        }
    }
}
