/*
 * Carries a chosen masked contact and a code, both nullable, so they can travel between Android
 * components inside a Bundle or Intent.
 */
package com.cylarix.cylarix.view3.trustedDevice

import android.os.Parcel
import android.os.Parcelable

data class TrustedDeviceFlowData(
    var selectedMaskedContact: String? = null,
    var code: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedMaskedContact)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrustedDeviceFlowData> {
        override fun createFromParcel(parcel: Parcel): TrustedDeviceFlowData {
            // The two strings are read back in the order writeToParcel wrote them, and null
            // survives the round trip because writeString and readString both allow it.
            return TrustedDeviceFlowData(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TrustedDeviceFlowData?> {
            return arrayOfNulls(size)
        }
    }
}
