package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Only earnedPoints is nullable, so only it carries a presence flag in the parcel.
 */
data class Points(
    @SerializedName("EarnedPoints") var earnedPoints: Int? = 0,
    @SerializedName("CurrentPoints") var currentPoints: Int = 0,
    @SerializedName("AvailablePoints") var availablePoints: Int = 0,
    @SerializedName("PendingPoints") var pendingPoints: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks a null earnedPoints; otherwise a 1 precedes the value
        val earned = earnedPoints
        if (earned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(earned)
        }
        parcel.writeInt(currentPoints)
        parcel.writeInt(availablePoints)
        parcel.writeInt(pendingPoints)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Points> {
        override fun createFromParcel(parcel: Parcel): Points {
            // Arguments run left to right in write order; a 0 flag skips the value read, so the
            // next int goes to currentPoints.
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
