/*
 * Holds a program group's Min/Max, its users and a separately stored TotalUsers count, mapped from
 * JSON by Gson names and passed as a Parcelable. The parcel holds min, max, user count, each user,
 * then totalUsers, and the Parcel constructor reads in that same order.
 */
package com.cylarix.cylarix.network1.v3Challenges

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ProgramGroupDetail(
    @SerializedName("Min") val min: Int,
    @SerializedName("Max") val max: Int,
    @SerializedName("Users") val users: List<ProgramGroupDetailUser>,
    @SerializedName("TotalUsers") val totalUsers: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        List(parcel.readInt()) {
            ProgramGroupDetailUser.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(min)
        parcel.writeInt(max)
        parcel.writeInt(users.size)
        for (user in users) user.writeToParcel(parcel, flags)
        // totalUsers is stored separately after the users, not derived from users.size.
        parcel.writeInt(totalUsers)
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
