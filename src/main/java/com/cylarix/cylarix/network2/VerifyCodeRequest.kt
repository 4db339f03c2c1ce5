package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults let a request be built from the code and hash alone, as a password reset from an
 * Android device.
 */
data class VerifyCodeRequest (
        val Code: String = "",
        val UserIDHash: String = "",
        val VerificationCodeType: String = "ResetPassword",
        val TrustDeviceId: String? = null,
        val DevicePlatform: String = "Android",
        val IsRememberDeviceChecked: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.also {
            it.writeString(Code)
            it.writeString(UserIDHash)
            it.writeString(VerificationCodeType)
            it.writeString(TrustDeviceId)
            it.writeString(DevicePlatform)

            it.writeInt(if (IsRememberDeviceChecked) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<VerifyCodeRequest> {
        override fun createFromParcel(p0: Parcel): VerifyCodeRequest {
            return p0.let {
                // Each !! throws if a null comes back. Only TrustDeviceId can be written as null,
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

        override fun newArray(p0: Int): Array<VerifyCodeRequest?> {
            return arrayOfNulls(p0)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyCodeRequest> = Creator()
    }
}
