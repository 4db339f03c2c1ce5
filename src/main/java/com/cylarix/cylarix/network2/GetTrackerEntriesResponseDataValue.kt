package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class GetTrackerEntriesResponseDataValue (
    val DisplayValue: String?,
    val FieldName: String,
    val Value: String?
) : Parcelable {
    /**
     * DisplayValue and Value may be null, but FieldName may not. createFromParcel reads them back
     * by position, so the order must match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(DisplayValue)
        parcel.writeString(FieldName)
        parcel.writeString(Value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTrackerEntriesResponseDataValue> {
        override fun createFromParcel(parcel: Parcel): GetTrackerEntriesResponseDataValue {
            // Arguments are read positionally, in the order DisplayValue, FieldName, Value.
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
