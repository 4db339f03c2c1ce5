package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class Contact(
    val MaskedContact: String = "",
    val UserIdHash: String = "",
    val Type: String = "",
    var IsSelected: Boolean
) : Parcelable {
    /**
     * Fields are read in write order. The last value is decoded back to a Boolean by treating any
     * nonzero int as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(MaskedContact)
        parcel.writeString(UserIdHash)
        parcel.writeString(Type)
        // The Boolean is stored as an int: 1 for true, 0 for false.
        parcel.writeInt(if (IsSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(parcel)
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }
}
