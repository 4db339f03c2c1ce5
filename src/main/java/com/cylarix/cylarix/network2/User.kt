package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class User(
    var Id : String = "",
    var Email: String = "",
    var Status : String = "",
    var UserDetails: UserDetails?,
    var WellnessProgramNotificationNeeded : Boolean,
    var BelnovelUser: BelnovelUser?,
    var ProgramNotifications : ArrayList<ProgramNotifications>?,
    var TimeZone : String = "",
    var TimeZoneUtcOffset : String = "",
    var Url : String = "",
    var UserDataProvided : Boolean
) : Parcelable {
    /**
     * Must mirror writeToParcel field for field: each nullable object is preceded by a 0/1
     * presence flag, and a present list adds its size before the items.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else UserDetails.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else BelnovelUser.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<ProgramNotifications>(size).apply {
                repeat(size) {
                    add(ProgramNotifications.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeString(Email)
        parcel.writeString(Status)
        // The flag is written even when null, because the reader always consumes one int here.
        if (UserDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            UserDetails!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (WellnessProgramNotificationNeeded) 1 else 0)
        if (BelnovelUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            BelnovelUser!!.writeToParcel(parcel, flags)
        }
        if (ProgramNotifications == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many to create.
            parcel.writeInt(ProgramNotifications!!.size)

            ProgramNotifications!!.forEach { programNotifications ->
                programNotifications.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(TimeZone)
        parcel.writeString(TimeZoneUtcOffset)
        parcel.writeString(Url)
        parcel.writeInt(if (UserDataProvided) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }

    }
}
