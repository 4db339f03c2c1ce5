/*
 * Holds a session's title and start-to-end time text and passes it between Android components as a
 * Parcelable, writing and reading the two strings in the same order.
 */
package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class CalendarSessionStub(
    val title: String,
    val startEndTime: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(startEndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalendarSessionStub> {
        override fun createFromParcel(parcel: Parcel): CalendarSessionStub {
            // Arguments are evaluated left to right, so the first string read becomes title.
            return CalendarSessionStub(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CalendarSessionStub?> {
            return arrayOfNulls(size)
        }
    }
}
