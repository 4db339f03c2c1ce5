package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GetTrackerEntriesResponseDataValue (
    @SerializedName("DisplayValue") val displayValue: String?,
    @SerializedName("FieldName") val fieldName: String,
    @SerializedName("Value") val value: String?
) : Parcelable {
    /**
     * displayValue and value may be null, but fieldName may not. createFromParcel reads them back
     * by position, so the order must match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayValue)
        parcel.writeString(fieldName)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTrackerEntriesResponseDataValue> {
        override fun createFromParcel(parcel: Parcel): GetTrackerEntriesResponseDataValue {
            // Arguments are read positionally, in the order displayValue, fieldName, value.
            return GetTrackerEntriesResponseDataValue(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GetTrackerEntriesResponseDataValue?> {
            return arrayOfNulls(size)
        }
    }
}
