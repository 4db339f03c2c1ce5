package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class CoachingSessionsTypesResponseData(
    val CoachingEntityId: String,
    val Id: String,
    val Type: String,
    val Description: String,
    val SessionLength: Int,
    val Status: Int
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Fields go out as four strings then two ints; the creator must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, index: Int) = with(parcel) {
        writeString(CoachingEntityId)
        writeString(Id)
        writeString(Type)
        writeString(Description)
        writeInt(SessionLength)
        writeInt(Status)
    }

    companion object CREATOR : Parcelable.Creator<CoachingSessionsTypesResponseData> {
        override fun createFromParcel(parcel: Parcel): CoachingSessionsTypesResponseData {
            // Misordering two string reads would still compile and silently swap fields; each !!
            // throws on a null string.
            return CoachingSessionsTypesResponseData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CoachingSessionsTypesResponseData?> =
            arrayOfNulls(size)
    }
}
