package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class ResetPasswordRequest(
    val UserIdHash: String = "",
    val Password: String = "",
    val Code: String = "",
    val Type: String,
    val Email: String,
    val TrustDeviceId: String?,
    val DevicePlatform: String = "Android"
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here is a wire contract with createFromParcel; reordering either side shifts
     * every value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(UserIdHash)
        writeString(Password)
        writeString(Code)
        writeString(Type)
        writeString(Email)
        writeString(TrustDeviceId)
        writeString(DevicePlatform)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResetPasswordRequest> {
            // Every field except TrustDeviceId is read with !!. This holds because their non-null
            // types mean writeToParcel never writes null for them.
            override fun createFromParcel(parcel: Parcel) =
                ResetPasswordRequest(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<ResetPasswordRequest>(size)
        }
    }
}
