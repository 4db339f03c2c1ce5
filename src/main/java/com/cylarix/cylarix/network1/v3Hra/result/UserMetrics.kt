/*
 * Holds per-user figures read by Gson and moves them between Android components with a
 * hand-written Parcelable. Its Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.cylarix.cylarix.network1.v3Hra.result

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class UserMetrics(
    @SerializedName("AgeScore") val ageScore: Int,

    @SerializedName("DailyLimit") val dailyLimit: Float,

    @SerializedName("DailyWeightLossLimit") val dailyWeightLossLimit: Float,

    @SerializedName("ShouldLoseWeight") val shouldLoseWeight: Boolean,

    @SerializedName("UserConvertedHeight") val userConvertedHeight: String?,

    @SerializedName("UserConvertedWeight") val userConvertedWeight: String?,

    @SerializedName("Gender") val gender: String?,

    @SerializedName("Age") val age: Int
) : Parcelable {

    /**
     * shouldLoseWeight travels as an Int: 1 for true and 0 for false, and any nonzero value reads
     * back as true. The three strings may be null and pass through unchecked.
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

    /**
     * The order must match the Parcel constructor: Int, Float, Float, the Int flag, three Strings,
     * then Int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ageScore)
        parcel.writeFloat(dailyLimit)
        parcel.writeFloat(dailyWeightLossLimit)
        parcel.writeInt(if (shouldLoseWeight) 1 else 0)
        parcel.writeString(userConvertedHeight)
        parcel.writeString(userConvertedWeight)
        parcel.writeString(gender)
        parcel.writeInt(age)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserMetrics> {
        override fun createFromParcel(parcel: Parcel): UserMetrics = UserMetrics(parcel)
        override fun newArray(size: Int): Array<UserMetrics?> = arrayOfNulls(size)
    }
}
