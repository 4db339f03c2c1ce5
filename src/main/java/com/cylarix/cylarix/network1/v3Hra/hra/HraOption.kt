package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Natural order uses order alone, so compareTo returns 0 for options that equals still treats as
 * different. Sorting cannot break ties by value or displayText.
 */
data class HraOption(
    @SerializedName("Value") val value: String?,
    @SerializedName("DisplayText") val displayText: String?,
    @SerializedName("Order") val order: Int
) : Parcelable, Comparable<HraOption> {
    // Implementing the compareTo method
    override fun compareTo(other: HraOption): Int {
        return this.order.compareTo(other.order)
    }

    /**
     * Field order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(displayText)
        dest.writeInt(order)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HraOption> {
        override fun createFromParcel(parcel: Parcel): HraOption {
            return HraOption(parcel)
        }

        override fun newArray(size: Int): Array<HraOption?> {
            return arrayOfNulls(size)
        }
    }
}
