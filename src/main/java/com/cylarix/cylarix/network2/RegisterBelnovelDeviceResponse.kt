package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RegisterBelnovelDeviceResponse(@SerializedName("Data") val data: RegisterBelnovelDeviceResponseData?) : Parcelable {

    /**
     * A leading int flags whether data follows. 0 means null, and any other value reads the nested
     * fields inline from the same parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    RegisterBelnovelDeviceResponseData.CREATOR.createFromParcel(parcel)
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag must come before data's fields so the reader knows whether to parse them.
        parcel.writeInt(data?.let { 1 } ?: 0)
        data?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterBelnovelDeviceResponse> = object : Parcelable.Creator<RegisterBelnovelDeviceResponse> {
            override fun createFromParcel(parcel: Parcel): RegisterBelnovelDeviceResponse {
                return RegisterBelnovelDeviceResponse(parcel)
            }

            override fun newArray(size: Int): Array<RegisterBelnovelDeviceResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
