package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class CalenderAPIRefactorRegisteredSession(
    val SessionIdStartDateTime: String,
    val StartTime: String,
    val EndTime: String,
    val LocationName: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(SessionIdStartDateTime)
        parcel.writeString(StartTime)
        parcel.writeString(EndTime)
        parcel.writeString(LocationName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalenderAPIRefactorRegisteredSession> {
        /**
         * Reads the four strings in the same order writeToParcel writes them. A null in any field
         * throws on read instead of producing a partial object.
         */
        override fun createFromParcel(parcel: Parcel): CalenderAPIRefactorRegisteredSession {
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
