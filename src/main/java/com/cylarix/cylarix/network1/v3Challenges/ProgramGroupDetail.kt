package com.cylarix.cylarix.network1.v3Challenges

import android.os.Parcel
import android.os.Parcelable

data class ProgramGroupDetail(
    val Min: Int,
    val Max: Int,
    val Users: List<ProgramGroupDetailUser>,
    val TotalUsers: Int
) : Parcelable {
    /**
     * Fields are read in the exact order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        List(parcel.readInt()) {
            ProgramGroupDetailUser.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(Min)
        parcel.writeInt(Max)
        parcel.writeInt(Users.size)
        for (user in Users) user.writeToParcel(parcel, flags)
        // TotalUsers is stored separately after the users, not derived from Users.size.
        parcel.writeInt(TotalUsers)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgramGroupDetail> {
            override fun createFromParcel(parcel: Parcel): ProgramGroupDetail = ProgramGroupDetail(parcel)
            override fun newArray(size: Int): Array<ProgramGroupDetail?> = arrayOfNulls(size)
        }
    }
}
