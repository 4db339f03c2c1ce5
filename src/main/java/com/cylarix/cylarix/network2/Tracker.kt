/*
 * Wraps the TrackerData read from the "Data" JSON key and parcels nothing of its own. It hands the
 * parcel straight to TrackerData's writer and CREATOR, so its layout is exactly TrackerData's.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Tracker(
        @SerializedName("Data") val data: TrackerData
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<Tracker> {
        override fun createFromParcel(parcel: Parcel): Tracker = Tracker(
                TrackerData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Tracker?> {
            return arrayOfNulls(size)
        }
    }
}
