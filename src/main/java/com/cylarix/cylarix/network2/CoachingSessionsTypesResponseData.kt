/*
 * Describes one session type: four strings (entity id, id, type, description) and two ints
 * (session length, status), mapped from JSON by Gson names. It is parceled as the four strings and
 * then the two ints, and createFromParcel reads them back positionally in that order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CoachingSessionsTypesResponseData(
    @SerializedName("CoachingEntityId") val coachingEntityId: String,
    @SerializedName("Id") val id: String,
    @SerializedName("Type") val type: String,
    @SerializedName("Description") val description: String,
    @SerializedName("SessionLength") val sessionLength: Int,
    @SerializedName("Status") val status: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(coachingEntityId)
        writeString(id)
        writeString(type)
        writeString(description)
        // sessionLength is written before status, and the reader depends on that order.
        writeInt(sessionLength)
        writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<CoachingSessionsTypesResponseData> {
        override fun createFromParcel(parcel: Parcel): CoachingSessionsTypesResponseData {
            // Reads are positional: four strings, then sessionLength, then status. Swapping the
            // two readInt calls would silently exchange the values, since both are Int. Each
            // readString()!! throws if a null was written.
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
