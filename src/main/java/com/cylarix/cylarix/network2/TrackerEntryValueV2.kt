package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class TrackerEntryValueV2(
    val DisplayValue: String?,
    val FieldName: String,
    val Value: String?
) : Parcelable {
    /**
     * Order must match createFromParcel: DisplayValue, FieldName, Value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(DisplayValue)
        parcel.writeString(FieldName)
        parcel.writeString(Value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TrackerEntryValueV2> {
        override fun createFromParcel(parcel: Parcel): TrackerEntryValueV2 {
            return TrackerEntryValueV2(
                DisplayValue = parcel.readString(),
                FieldName = parcel.readString()!!,
                Value = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TrackerEntryValueV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerEntryValueV2> = Creator()
    }

}
