/*
 * Describes a device registration request made of a platform string, a permission string and an
 * enabled flag, mapped to JSON keys by Gson and made Parcelable. Fields are written and read in
 * one fixed order, and the Boolean is carried as an int.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RegisterBelnovelDevice(
    @SerializedName("DevicePlatform") val devicePlatform: String,
    @SerializedName("Permission") val permission: String = "",
    @SerializedName("IsEnabled") val isEnabled: Boolean
) : Parcelable {

    /**
     * permission defaults to empty, but a null read from the parcel still throws. isEnabled is
     * true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(devicePlatform)
        parcel.writeString(permission)
        // Writing exactly 1 or 0 lets the constructor's nonzero test restore the same value.
        parcel.writeInt(if (isEnabled == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterBelnovelDevice> = object : Parcelable.Creator<RegisterBelnovelDevice> {
            override fun createFromParcel(parcel: Parcel): RegisterBelnovelDevice {
                return RegisterBelnovelDevice(parcel)
            }

            override fun newArray(size: Int): Array<RegisterBelnovelDevice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
