/*
 * Holds a user's spending limits and balance, filled from the JSON keys in the annotations, and
 * lets them travel through an Android Parcel. writeToParcel writes six ints in constructor order,
 * with each flag as 1 or 0. createFromParcel reads them back in that same order, so any field
 * added or moved must change in both places.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class UserSpending(
    @SerializedName("CurrentSpent") var currentSpent: Int = 0,
    @SerializedName("MinimumEnabled") var minimumEnabled: Boolean = false,
    @SerializedName("MaximumEnabled") var maximumEnabled: Boolean = false,
    @SerializedName("MinimumSpend") var minimumSpend: Int = 0,
    @SerializedName("MaximumSpend") var maximumSpend: Int = 0,
    @SerializedName("RemainingBalance") var remainingBalance: Int = 0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserSpending> {
        /**
         * Any nonzero int reads back as true, so a flag written as 1 comes back true and 0 comes
         * back false.
         */
        override fun createFromParcel(parcel: Parcel): UserSpending {
            return UserSpending(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserSpending?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currentSpent)
        dest.writeInt(if (minimumEnabled) 1 else 0)
        dest.writeInt(if (maximumEnabled) 1 else 0)
        dest.writeInt(minimumSpend)
        dest.writeInt(maximumSpend)
        dest.writeInt(remainingBalance)
    }
}
