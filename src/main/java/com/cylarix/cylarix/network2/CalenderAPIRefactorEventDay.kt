package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class CalenderAPIRefactorEventDay(
    val EventDay: String,
    val SessionIdStartDateTimes: List<String>,
    val Status: String,
    val RegisteredSessions: List<CalenderAPIRefactorRegisteredSession>
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * corrupts every later field. A null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        mutableListOf<CalenderAPIRefactorRegisteredSession>().apply {
            for (i in 0 until parcel.readInt())
                add(CalenderAPIRefactorRegisteredSession.CREATOR.createFromParcel(parcel))
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(EventDay)
        parcel.writeStringList(SessionIdStartDateTimes)
        parcel.writeString(Status)
        // The count must come before the items so the reading constructor knows how many sessions
        // to rebuild. Zero yields an empty list.
        parcel.writeInt(RegisteredSessions.size)
        for (item in RegisteredSessions) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalenderAPIRefactorEventDay> {
        override fun createFromParcel(parcel: Parcel): CalenderAPIRefactorEventDay {
            return CalenderAPIRefactorEventDay(parcel)
        }

        override fun newArray(size: Int): Array<CalenderAPIRefactorEventDay?> {
            return arrayOfNulls(size)
        }
    }
}
