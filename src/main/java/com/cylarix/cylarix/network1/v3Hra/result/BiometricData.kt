/*
 * Groups column headers, a history flag and a Condition of measurements, mapped from JSON by Gson
 * and passed between Android components as a Parcelable. Each nested object writes itself inline
 * into the same parcel, so the reader must rebuild them in the same order.
 */
package com.cylarix.cylarix.network1.v3Hra.result

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class BiometricData(
    @SerializedName("ColumnHeaders") val columnHeaders: ColumnHeaders,
    @SerializedName("HasHistory") val hasHistory: Boolean,
    @SerializedName("Measurements") val measurements: Condition
) : Parcelable {

    /**
     * No presence flags are written, because both nested objects are non-null and are always
     * written in full.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.columnHeaders.writeToParcel(parcel, flags)
        parcel.writeInt(if (hasHistory) 1 else 0)
        measurements.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BiometricData> {
        override fun createFromParcel(parcel: Parcel): BiometricData {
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
