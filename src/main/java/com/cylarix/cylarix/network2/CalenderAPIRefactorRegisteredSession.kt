/*
 * Holds one registered session with four string fields filled by Gson and flattens it into a
 * Parcel as four strings. createFromParcel reads them back in the same order. All four fields are
 * strings, so swapping two lines in either method would swap values such as start and end time
 * without any error.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CalenderAPIRefactorRegisteredSession(
    @SerializedName("SessionIdStartDateTime") val sessionIdStartDateTime: String,
    @SerializedName("StartTime") val startTime: String,
    @SerializedName("EndTime") val endTime: String,
    @SerializedName("LocationName") val locationName: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionIdStartDateTime)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(locationName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalenderAPIRefactorRegisteredSession> {
        override fun createFromParcel(parcel: Parcel): CalenderAPIRefactorRegisteredSession {
            // Each readString must match a writeString above in position, and a null string read
            // here throws because of the !!.
            return CalenderAPIRefactorRegisteredSession(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CalenderAPIRefactorRegisteredSession?> {
            return arrayOfNulls(size)
        }
    }
}
