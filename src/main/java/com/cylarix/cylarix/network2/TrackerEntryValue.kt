package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

class TrackerEntryValue(
    var FieldName: String,
    var Value: String,
    var Unit: String = ""
) : Parcelable {

    /**
     * All three strings are always written, and Unit defaults to "", so createFromParcel reads
     * each back as non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(FieldName)
        parcel.writeString(Value)
        parcel.writeString(Unit)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TrackerEntryValue> {
        override fun createFromParcel(parcel: Parcel) = TrackerEntryValue(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<TrackerEntryValue>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerEntryValue> = Creator()
    }
}
