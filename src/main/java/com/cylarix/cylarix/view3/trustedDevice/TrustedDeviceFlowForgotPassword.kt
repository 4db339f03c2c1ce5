/*
 * Holds a user id hash and a password hash, either of which may be null, so they can pass between
 * components as a Parcelable.
 */
package com.cylarix.cylarix.view3.trustedDevice

import android.os.Parcel
import android.os.Parcelable

data class TrustedDeviceFlowForgotPassword(
    var userIdHash: String? = null,
    val passwordHash: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userIdHash)
        parcel.writeString(passwordHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrustedDeviceFlowForgotPassword> {
        override fun createFromParcel(parcel: Parcel): TrustedDeviceFlowForgotPassword {
            // The reads must follow the write order, userIdHash then passwordHash, or the two
            // values swap.
            return TrustedDeviceFlowForgotPassword(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TrustedDeviceFlowForgotPassword?> {
            return arrayOfNulls(size)
        }
    }
}
