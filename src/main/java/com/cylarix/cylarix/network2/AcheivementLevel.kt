package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class AcheivementLevel (
    var Order: Int = 0,
    var Reward: String = "",
    var Amount: Int = 0,
    var Description: String = ""
): Parcelable{
    /**
     * Declared outside the constructor, so it is never parceled and is ignored by equals, hashCode
     * and copy; it is always false after unparceling.
     */
    var checked = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcheivementLevel> = Creator()
    }

    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(Order)
        parcel.writeString(Reward)
        parcel.writeInt(Amount)
        parcel.writeString(Description)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AcheivementLevel> {
        override fun createFromParcel(parcel: Parcel): AcheivementLevel {
            return AcheivementLevel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AcheivementLevel?> {
            return arrayOfNulls(size)
        }
    }
}
