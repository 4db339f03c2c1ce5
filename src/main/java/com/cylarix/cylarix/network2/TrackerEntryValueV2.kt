/*
 * Holds one field of an entry, with an optional display text and an optional raw value, read by
 * Gson from JSON. It goes into a Parcel as three strings. Parcel.writeString accepts null and
 * readString gives null back, so a missing displayValue or value comes through the round trip
 * unchanged.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class TrackerEntryValueV2(
    @SerializedName("DisplayValue") val displayValue: String?,
    @SerializedName("FieldName") val fieldName: String,
    @SerializedName("Value") val value: String?
) : Parcelable {
    /**
     * Order must match createFromParcel: displayValue, fieldName, value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayValue)
        parcel.writeString(fieldName)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TrackerEntryValueV2> {
        override fun createFromParcel(parcel: Parcel): TrackerEntryValueV2 {
            // Only fieldName is forced with !!, since it is the only one of the three that cannot
            // be null.
            return TrackerEntryValueV2(
                displayValue = parcel.readString(),
                fieldName = parcel.readString()!!,
                value = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TrackerEntryValueV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerEntryValueV2> = Creator()
    }

}
