/*
 * Describes one business-hours slot: start and end time strings, a selected flag and a day-of-week
 * string, mapped from JSON by the Gson names. It is parceled as string, string, int, string, and
 * createFromParcel reads in that same fixed order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CoachingBusinessHoursResponseData(
    @SerializedName("StartTime") val startTime: String,
    @SerializedName("EndTime") val endTime: String,
    @SerializedName("IsSelected") val isSelected: Boolean,
    @SerializedName("DayOfWeek") val dayOfWeek: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(startTime)
        writeString(endTime)
        // Parcel has no Boolean write here, so true is stored as 1 and false as 0.
        writeInt(if (isSelected) 1 else 0)
        writeString(dayOfWeek)
    }

    companion object CREATOR : Parcelable.Creator<CoachingBusinessHoursResponseData> {
        override fun createFromParcel(parcel: Parcel): CoachingBusinessHoursResponseData {
            // Kotlin evaluates these arguments left to right, which makes the reads follow the
            // write order; each !! throws if a null string was written.
            return CoachingBusinessHoursResponseData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CoachingBusinessHoursResponseData?> =
            arrayOfNulls(size)
    }
}
