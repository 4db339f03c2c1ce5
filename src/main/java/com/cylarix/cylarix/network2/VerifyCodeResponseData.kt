/*
 * Holds the verify-code result: whether the code passed, whether the trust device id is valid, and
 * an optional new trust device id. VerifyCodeResponse parcels these fields inline through this
 * class, so this write and read order also fixes that wrapper's layout.
 */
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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            // Both flags go in first as ints, 1 or 0, followed by the string, and the Creator
            // reads them back in that same order.
            it.writeInt(if (isCodeVerified) 1 else 0)
            it.writeInt(if (isValidTrustDeviceId) 1 else 0)
            it.writeString(newTrustDeviceId)
        }
    }

    class Creator : Parcelable.Creator<VerifyCodeResponseData> {
        override fun createFromParcel(source: Parcel): VerifyCodeResponseData {
            return source.let {
                VerifyCodeResponseData(
                        it.readInt() != 0,
                        it.readInt() != 0,
                        it.readString()
                )
            }
        }

        override fun newArray(size: Int): Array<VerifyCodeResponseData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyCodeResponseData> = Creator()
    }
}
