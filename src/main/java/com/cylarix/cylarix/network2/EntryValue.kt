package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class EntryValue(var Value: String?, var DisplayValue: String?) : Parcelable {

    /**
     * Either value may be null, since readString returns null for a null write. The read order
     * must stay Value, then DisplayValue.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Value)
        parcel.writeString(DisplayValue)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntryValue> = object : Parcelable.Creator<EntryValue> {
            override fun createFromParcel(parcel: Parcel): EntryValue = EntryValue(parcel)
            override fun newArray(size: Int): Array<EntryValue?> = arrayOfNulls(size)
        }
    }
}
