package com.cylarix.cylarix.network1.v3Challenges

import android.os.Parcel
import android.os.Parcelable

data class ProgramGroupDetailUser(
    val FirstName: String,
    val LastName: String,
    val UserId: String,
    val IsCoordinator: Boolean?,
    val GroupStatus: String
) : Parcelable {
    /**
     * Order must mirror writeToParcel; the !! reads throw if a null string was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(FirstName)
        parcel.writeString(LastName)
        parcel.writeString(UserId)
        // A nullable Boolean takes a presence int, then 1 for true or 0 for false; null writes
        // only the presence 0.
        if (IsCoordinator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (IsCoordinator) 1 else 0)
        }
        parcel.writeString(GroupStatus)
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
