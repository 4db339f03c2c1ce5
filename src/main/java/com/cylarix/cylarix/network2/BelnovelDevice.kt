/*
 * Holds one device entry, with its name, company, URLs, platform and a linked-to-user flag, and
 * lets it pass through Android Parcels. Gson maps the LogoUrl, ConnectUrl and IsDeviceLinkedToUser
 * JSON keys to the camel-case properties. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class BelnovelDevice(val DeviceName: String, val DeviceCompany: String = "",
                         @SerializedName("LogoUrl") var logoUrl: String = "", val ActionUrl: String = "",
                         @SerializedName("ConnectUrl") val connectUrl: String = "", val UnsyncUrl: String = "",
                         @SerializedName("IsDeviceLinkedToUser") var isDeviceLinkedToUser: Boolean = false, val DevicePlatform: String = ""): Parcelable{

    /**
     * Rebuilds the entry by reading eight values in writeToParcel's order. A null string read here
     * throws at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(DeviceName)
        parcel.writeString(DeviceCompany)
        parcel.writeString(logoUrl)
        parcel.writeString(ActionUrl)
        parcel.writeString(connectUrl)
        parcel.writeString(UnsyncUrl)
        // The flag travels as 1 or 0, which the Parcel constructor turns back into a Boolean with
        // != 0.
        parcel.writeInt(if (isDeviceLinkedToUser) 1 else 0)
        parcel.writeString(DevicePlatform)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BelnovelDevice> {
        override fun createFromParcel(parcel: Parcel): BelnovelDevice {
            return BelnovelDevice(parcel)
        }

        override fun newArray(size: Int): Array<BelnovelDevice?> {
            return arrayOfNulls(size)
        }
    }

}
