/*
 * Request body for verifying a code, sent through Gson under the SerializedName keys and also
 * passable as a Parcelable. Omitted arguments default to the ResetPassword type, the Android
 * platform and remembering the device. writeToParcel and the nested Creator must keep the same
 * field order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Only trustDeviceId is nullable and defaults to null, so a plain VerifyCodeRequest() has no
 * trusted device.
 */
data class VerifyCodeRequest (
        @SerializedName("Code") val code: String = "",
        @SerializedName("UserIDHash") val userIDHash: String = "",
        @SerializedName("VerificationCodeType") val verificationCodeType: String = "ResetPassword",
        @SerializedName("TrustDeviceId") val trustDeviceId: String? = null,
        @SerializedName("DevicePlatform") val devicePlatform: String = "Android",
        @SerializedName("IsRememberDeviceChecked") val isRememberDeviceChecked: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(code)
            it.writeString(userIDHash)
            it.writeString(verificationCodeType)
            // writeString accepts null here, so a missing trustDeviceId survives the round trip.
            it.writeString(trustDeviceId)
            it.writeString(devicePlatform)

            // True is written as 1 and false as 0, and the reader maps any nonzero value to true.
            it.writeInt(if (isRememberDeviceChecked) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<VerifyCodeRequest> {
        override fun createFromParcel(source: Parcel): VerifyCodeRequest {
            return source.let {
                // Each !! throws if a null comes back. Only trustDeviceId can be written as null,
                // so only it is read without !!.
                VerifyCodeRequest(
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!,
                        it.readString(),
                        it.readString()!!,
                        it.readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<VerifyCodeRequest?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyCodeRequest> = Creator()
    }
}
