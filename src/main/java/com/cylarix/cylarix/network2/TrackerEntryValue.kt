/*
 * Holds one named value of a tracker field with its unit, read by Gson from the FieldName, Value
 * and Unit keys. It goes into a Parcel as three strings in a fixed order, and the Creator reads
 * them back in that same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class TrackerEntryValue(
    @SerializedName("FieldName") var fieldName: String,
    @SerializedName("Value") var value: String,
    @SerializedName("Unit") var unit: String = ""
) : Parcelable {

    /**
     * All three strings are always written, and unit defaults to "", so createFromParcel reads
     * each back as non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldName)
        parcel.writeString(value)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TrackerEntryValue> {
        /**
         * Arguments are read by position, in the order fieldName, value, unit, so the reads must
         * follow the writes one for one.
         */
        override fun createFromParcel(parcel: Parcel) = TrackerEntryValue(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<TrackerEntryValue>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerEntryValue> = Creator()
    }
}
