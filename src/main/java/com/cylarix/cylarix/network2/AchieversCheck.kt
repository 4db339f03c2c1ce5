/*
 * Wraps the UserExists flag from JSON and parcels it as one Int, because the boolean is written as
 * 1 or 0.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class AchieversCheck(
    @SerializedName("UserExists") var userExists: Boolean = false
): Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchieversCheck> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 for true and 0 for false; Creator treats any nonzero Int as true.
        parcel.writeInt(if (userExists) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AchieversCheck> {
        override fun createFromParcel(parcel: Parcel): AchieversCheck {
            return AchieversCheck(
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AchieversCheck?> {
            return arrayOfNulls(size)
        }
    }
}
