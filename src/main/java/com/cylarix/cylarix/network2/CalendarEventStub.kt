/*
 * Holds one calendar event for passing between Android components as a Parcelable; writeToParcel
 * and createFromParcel handle the date, four strings and the flag in one fixed order, so both must
 * change together.
 */
package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class CalendarEventStub(
        val date: LocalDate,
        val title: String,
        val time: String,
        val location: String,
        val id: String,
        val registered: Boolean
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // LocalDate travels as a Serializable and is cast back to LocalDate on read.
        parcel.writeSerializable(date)
        parcel.writeString(title)
        parcel.writeString(time)
        parcel.writeString(location)
        parcel.writeString(id)
        // compareTo(false) gives 1 for true and 0 for false, and the reader turns any non-zero Int
        // back into true.
        parcel.writeInt(registered.compareTo(false))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalendarEventStub> {
        override fun createFromParcel(parcel: Parcel): CalendarEventStub {
            return CalendarEventStub(
                parcel.readSerializable() as LocalDate,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CalendarEventStub?> {
            return arrayOfNulls(size)
        }
    }
}
