package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class VerifyCodeResponseData(
        @SerializedName("IsCodeVerified") val isCodeVerified: Boolean,
        @SerializedName("IsValidTrustDeviceId") val isValidTrustDeviceId: Boolean,
        @SerializedName("NewTrustDeviceId") val newTrustDeviceId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is two flags as 1 or 0, then the id; createFromParcel reads them in this order.
     */
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.also {
            it.writeInt(if (isCodeVerified) 1 else 0)
            it.writeInt(if (isValidTrustDeviceId) 1 else 0)
            // A null id is written as null and comes back as null, since the property is nullable.
            it.writeString(newTrustDeviceId)
        }
    }

    class Creator : Parcelable.Creator<VerifyCodeResponseData> {
        override fun createFromParcel(p0: Parcel): VerifyCodeResponseData {
            return p0.let {
                VerifyCodeResponseData(
                        it.readInt() != 0,
                        it.readInt() != 0,
                        it.readString()
                )
            }
        }

        override fun newArray(p0: Int): Array<VerifyCodeResponseData?> {
            return arrayOfNulls(p0)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyCodeResponseData> = Creator()
    }
}
