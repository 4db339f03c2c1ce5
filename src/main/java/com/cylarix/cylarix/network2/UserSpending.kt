package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class UserSpending(
    var CurrentSpent: Int = 0,
    var MinimumEnabled: Boolean = false,
    var MaximumEnabled: Boolean = false,
    var MinimumSpend: Int = 0,
    var MaximumSpend: Int = 0,
    var RemainingBalance: Int = 0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserSpending> {
        /**
         * Reads must follow writeToParcel's order. Booleans travel as ints, and any nonzero value
         * reads back as true.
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

    /**
     * This order defines the parcel layout. A new field needs the same position in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(CurrentSpent)
        dest.writeInt(if (MinimumEnabled) 1 else 0)
        dest.writeInt(if (MaximumEnabled) 1 else 0)
        dest.writeInt(MinimumSpend)
        dest.writeInt(MaximumSpend)
        dest.writeInt(RemainingBalance)
    }
}
