package com.cylarix.cylarix.network1.v3Hra.result

import android.os.Parcel
import android.os.Parcelable

data class UserMetrics(
    val AgeScore: Int,

    val DailyLimit: Float,

    val DailyWeightLossLimit: Float,

    val ShouldLoseWeight: Boolean,

    val UserConvertedHeight: String?,

    val UserConvertedWeight: String?,

    val Gender: String?,

    val Age: Int
) : Parcelable {

    /**
     * Values are read by position with no field tags, so this order must match writeToParcel
     * exactly. A mismatch misreads values without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(AgeScore)
        parcel.writeFloat(DailyLimit)
        parcel.writeFloat(DailyWeightLossLimit)
        // The flag is stored as an int, 1 or 0. The constructor treats any nonzero value as true.
        parcel.writeInt(if (ShouldLoseWeight) 1 else 0)
        parcel.writeString(UserConvertedHeight)
        parcel.writeString(UserConvertedWeight)
        parcel.writeString(Gender)
        parcel.writeInt(Age)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserMetrics> {
        override fun createFromParcel(parcel: Parcel): UserMetrics = UserMetrics(parcel)
        override fun newArray(size: Int): Array<UserMetrics?> = arrayOfNulls(size)
    }
}
