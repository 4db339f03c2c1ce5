/*
 * Holds four unit-name strings mapped from JSON by Gson and passes them between Android components
 * as a Parcelable. writeToParcel writes the fields in declaration order and createFromParcel reads
 * them back in that same order, so both must change together or values land in the wrong field.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PreferredUnits(
    @SerializedName("WeightUnits") var weightUnits: String?,
    @SerializedName("DistanceUnits") var distanceUnits: String?,
    @SerializedName("LengthUnits") var lengthUnits: String?,
    @SerializedName("HeightUnits") var heightUnits: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(weightUnits)
        parcel.writeString(distanceUnits)
        parcel.writeString(lengthUnits)
        parcel.writeString(heightUnits)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreferredUnits> {
        override fun createFromParcel(parcel: Parcel): PreferredUnits {
            // readString can return null, which the nullable fields accept, so a null written for
            // any unit comes back as null instead of failing.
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
