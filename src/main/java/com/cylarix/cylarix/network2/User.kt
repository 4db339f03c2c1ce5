/*
 * Holds a user account record filled by Gson and flattens it into a Parcel and back. writeToParcel
 * writes strings directly and Booleans as 0 or 1 ints. Before each nullable nested object or list
 * it writes a 0 or 1 presence flag. The Parcel constructor reads that same sequence, so adding or
 * reordering a field means changing both methods together.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class User(
    @SerializedName("Id") var id : String = "",
    @SerializedName("Email") var email: String = "",
    @SerializedName("Status") var status : String = "",
    @SerializedName("UserDetails") var userDetails: UserDetails?,
    @SerializedName("WellnessProgramNotificationNeeded") var wellnessProgramNotificationNeeded : Boolean,
    @SerializedName("BelnovelUser") var belnovelUser: BelnovelUser?,
    @SerializedName("ProgramNotifications") var programNotifications : ArrayList<ProgramNotifications>?,
    @SerializedName("TimeZone") var timeZone : String = "",
    @SerializedName("TimeZoneUtcOffset") var timeZoneUtcOffset : String = "",
    @SerializedName("Url") var url : String = "",
    @SerializedName("UserDataProvided") var userDataProvided : Boolean
) : Parcelable {
    /**
     * The leading strings use !! because writeToParcel writes them from non-null properties, so a
     * parcel made by this class never holds null at those positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else UserDetails.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else BelnovelUser.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The element count follows the presence flag, and then that many elements follow it;
            // two notifications are stored as 1, 2, element, element.
            val size = parcel.readInt()
            // Setting the capacity to size avoids growing the list while it is filled; a stored
            // count of 0 gives an empty list, not null.
            ArrayList<ProgramNotifications>(size).apply {
                repeat(size) {
                    add(parcelableCreator<ProgramNotifications>().createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(status)
        // A 0 flag means null and nothing more is written for this field; a 1 flag means the
        // object's own fields follow.
        if (userDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a mutable var property cannot be smart-cast to non-null
            // after the null check.
            userDetails!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (wellnessProgramNotificationNeeded) 1 else 0)
        if (belnovelUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            belnovelUser!!.writeToParcel(parcel, flags)
        }
        if (programNotifications == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reading side knows how many to read.
            parcel.writeInt(programNotifications!!.size)

            // The lambda parameter shadows the property name; each element writes itself, in list
            // order.
            programNotifications!!.forEach { programNotifications ->
                programNotifications.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(timeZone)
        parcel.writeString(timeZoneUtcOffset)
        parcel.writeString(url)
        // This is the last field written, so it must match the final readInt in the constructor.
        parcel.writeInt(if (userDataProvided) 1 else 0)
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
