package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class PreferredUnits(
    var WeightUnits: String?,
    var DistanceUnits: String?,
    var LengthUnits: String?,
    var HeightUnits: String?
) : Parcelable {

    /**
     * writeString accepts null, so unset units come back as null; keep this order in step with
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(WeightUnits)
        parcel.writeString(DistanceUnits)
        parcel.writeString(LengthUnits)
        parcel.writeString(HeightUnits)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreferredUnits> {
        override fun createFromParcel(parcel: Parcel): PreferredUnits {
            // Reads follow the write order: weight, distance, length, height.
            return PreferredUnits(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PreferredUnits?> {
            return arrayOfNulls(size)
        }
    }
}
