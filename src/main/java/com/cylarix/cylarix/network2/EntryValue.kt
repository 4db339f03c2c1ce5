package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class EntryValue(@SerializedName("Value") var value: String?, @SerializedName("DisplayValue") var displayValue: String?) : Parcelable {

    /**
     * Either value may be null, since readString returns null for a null write. The read order
     * must stay value, then displayValue.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(displayValue)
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
