package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

/**
 * Only EarnedPoints is nullable, so only it carries a presence flag in the parcel.
 */
data class Points(
    var EarnedPoints: Int? = 0,
    var CurrentPoints: Int = 0,
    var AvailablePoints: Int = 0,
    var PendingPoints: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks a null EarnedPoints; otherwise a 1 precedes the value
        val earned = EarnedPoints
        if (earned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(earned)
        }
        parcel.writeInt(CurrentPoints)
        parcel.writeInt(AvailablePoints)
        parcel.writeInt(PendingPoints)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Points> {
        override fun createFromParcel(parcel: Parcel): Points {
            // Arguments run left to right in write order; a 0 flag skips the value read, so the
            // next int goes to CurrentPoints.
            return Points(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Points?> {
            return arrayOfNulls(size)
        }
    }
}
