/*
 * Holds a registration response that Gson fills from the JSON keys Message, TrustDeviceId and
 * UserIdHash, and carries it through an Android Parcel. writeToParcel and CREATOR match by
 * position, so the order of the three strings must stay the same in both.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RegistrationResult(
    @SerializedName("Message") val message: String? = "",
    @SerializedName("TrustDeviceId") val trustDeviceId: String? = "",
    @SerializedName("UserIdHash") val userIdHash: String? = ""
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(message)
        writeString(trustDeviceId)
        writeString(userIdHash)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegistrationResult> {
            // All three fields are nullable, so a null written for any of them reads back as null.
            override fun createFromParcel(parcel: Parcel) =
                RegistrationResult(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<RegistrationResult>(size)
        }
    }
}
