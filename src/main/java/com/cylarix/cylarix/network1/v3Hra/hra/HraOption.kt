package com.cylarix.cylarix.network1.v3Hra.hra

import android.os.Parcel
import android.os.Parcelable

/**
 * Natural order uses Order alone, so compareTo returns 0 for options that equals still treats as
 * different. Sorting cannot break ties by Value or DisplayText.
 */
data class HraOption(
    val Value: String?,
    val DisplayText: String?,
    val Order: Int
) : Parcelable, Comparable<HraOption> {
    // Implementing the compareTo method
    override fun compareTo(other: HraOption): Int {
        return this.Order.compareTo(other.Order)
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
        dest.writeString(Value)
        dest.writeString(DisplayText)
        dest.writeInt(Order)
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
