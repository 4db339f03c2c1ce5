/*
 * Carries a message and a list of error strings between Android components as a Parcelable,
 * written and read in one order: the message first, then the list.
 */
package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class PrivacyDeleteErrorResponse(var message: String, var errors: ArrayList<String>) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeStringList(errors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivacyDeleteErrorResponse> {
        override fun createFromParcel(parcel: Parcel): PrivacyDeleteErrorResponse {
            // The !! assertions throw a NullPointerException if the parcel yields a null message
            // or list, since neither field accepts null.
            return PrivacyDeleteErrorResponse(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<PrivacyDeleteErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
