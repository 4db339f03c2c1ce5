package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class CoachingBusinessHoursResponseData(
    val StartTime: String,
    val EndTime: String,
    val IsSelected: Boolean,
    val DayOfWeek: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, index: Int) = with(parcel) {
        writeString(StartTime)
        writeString(EndTime)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        writeInt(if (IsSelected) 1 else 0)
        writeString(DayOfWeek)
    }

    companion object CREATOR : Parcelable.Creator<CoachingBusinessHoursResponseData> {
        override fun createFromParcel(parcel: Parcel): CoachingBusinessHoursResponseData {
            // Arguments evaluate left to right, matching the write order; each !! throws on a null
            // string.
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
