/*
 * Carries the three string fields of a registration response's data object. It is Parcelable so
 * that RegisterBelnovelDeviceResponse can write it inline, right after its own presence flag, and
 * read it back from the same parcel.
 */
package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class RegisterBelnovelDeviceResponseData(
    val _id: String = "",
    val organizer_id: String = "",
    val access_token: String = ""
) : Parcelable {

    /**
     * Every value is read with !!, so reading a null at any of the three positions throws, even
     * though the properties have empty-string defaults.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(organizer_id)
        parcel.writeString(access_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterBelnovelDeviceResponseData> = object : Parcelable.Creator<RegisterBelnovelDeviceResponseData> {
            override fun createFromParcel(parcel: Parcel): RegisterBelnovelDeviceResponseData {
                return RegisterBelnovelDeviceResponseData(parcel)
            }

            override fun newArray(size: Int): Array<RegisterBelnovelDeviceResponseData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
