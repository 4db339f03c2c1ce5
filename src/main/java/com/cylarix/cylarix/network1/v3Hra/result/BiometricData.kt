package com.cylarix.cylarix.network1.v3Hra.result

import android.os.Parcel
import android.os.Parcelable

data class BiometricData(
    val ColumnHeaders: ColumnHeaders,
    val HasHistory: Boolean,
    val Measurements: Condition
) : Parcelable {

    /**
     * The nested objects are written inline with no null marker. createFromParcel must read
     * headers, the flag, then measurements in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.ColumnHeaders.writeToParcel(parcel, flags)
        parcel.writeInt(if (HasHistory) 1 else 0)
        Measurements.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BiometricData> {
        override fun createFromParcel(parcel: Parcel): BiometricData {
            // Each nested creator consumes its own fields, so the parcel position must line up
            // with writeToParcel.
            return BiometricData(
                ColumnHeaders.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                Condition.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BiometricData?> {
            return arrayOfNulls(size)
        }
    }
}
