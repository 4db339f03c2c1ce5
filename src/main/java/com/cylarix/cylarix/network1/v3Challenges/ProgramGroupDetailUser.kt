/*
 * Holds one program group member, mapped from JSON by Gson names and parcelled inside
 * ProgramGroupDetail. The parcel holds first name, last name, user id, coordinator flag, then
 * group status; the Parcel constructor reads that same order, and any of the four strings read
 * back as null throws.
 */
package com.cylarix.cylarix.network1.v3Challenges

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ProgramGroupDetailUser(
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("UserId") val userId: String,
    @SerializedName("IsCoordinator") val isCoordinator: Boolean?,
    @SerializedName("GroupStatus") val groupStatus: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(userId)
        if (isCoordinator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCoordinator) 1 else 0)
        }
        parcel.writeString(groupStatus)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgramGroupDetailUser> {
            override fun createFromParcel(parcel: Parcel): ProgramGroupDetailUser = ProgramGroupDetailUser(parcel)
            override fun newArray(size: Int): Array<ProgramGroupDetailUser?> = arrayOfNulls(size)
        }
    }
}
