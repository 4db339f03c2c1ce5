/*
 * Describes a contact as delivered by Gson, with a mutable selection flag, and copies all four
 * fields to and from a Parcel in the same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Contact(
    @SerializedName("MaskedContact") val maskedContact: String = "",
    @SerializedName("UserIdHash") val userIdHash: String = "",
    @SerializedName("Type") val type: String = "",
    @SerializedName("IsSelected") var isSelected: Boolean
) : Parcelable {
    /**
     * The string defaults do not apply here, because each string is read from the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maskedContact)
        parcel.writeString(userIdHash)
        parcel.writeString(type)
        // The flag travels as an int written as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (isSelected) 1 else 0)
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
