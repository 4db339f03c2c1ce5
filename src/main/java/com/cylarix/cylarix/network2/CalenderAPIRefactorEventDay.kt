/*
 * Holds one calendar day as Gson reads it from keys such as "EventDay": the day itself, the
 * session ids for that day, a status, and the registered sessions. It can travel through an
 * Android Parcel. writeToParcel and the Parcel constructor must use the same field order: day, id
 * list, status, then a session count followed by each session. Each session writes and reads its
 * own fields through its own class.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CalenderAPIRefactorEventDay(
    @SerializedName("EventDay") val eventDay: String,
    @SerializedName("SessionIdStartDateTimes") val sessionIdStartDateTimes: List<String>,
    @SerializedName("Status") val status: String,
    @SerializedName("RegisteredSessions") val registeredSessions: List<CalenderAPIRefactorRegisteredSession>
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, and any null string or list read
     * here throws because of the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        mutableListOf<CalenderAPIRefactorRegisteredSession>().apply {
            // The range end is read once, before any session is read, so it takes the count Int
            // written before the sessions.
            for (i in 0 until parcel.readInt())
                add(CalenderAPIRefactorRegisteredSession.CREATOR.createFromParcel(parcel))
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventDay)
        parcel.writeStringList(sessionIdStartDateTimes)
        parcel.writeString(status)
        parcel.writeInt(registeredSessions.size)
        for (item in registeredSessions) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it as the static Parcelable creator when it
     * rebuilds a day.
     */
    companion object CREATOR : Parcelable.Creator<CalenderAPIRefactorEventDay> {
        override fun createFromParcel(parcel: Parcel): CalenderAPIRefactorEventDay {
            return CalenderAPIRefactorEventDay(parcel)
        }

        override fun newArray(size: Int): Array<CalenderAPIRefactorEventDay?> {
            return arrayOfNulls(size)
        }
    }
}
