/*
 * Builds the JSON body for a password reset request, with Gson mapping each property to a
 * capitalised key, and lets the request travel in an Android Parcel. devicePlatform defaults to
 * Android, while type, email and trustDeviceId must be given. writeToParcel and CREATOR handle the
 * seven strings by position, so both must list them in the same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ResetPasswordRequest(
    @SerializedName("UserIdHash") val userIdHash: String = "",
    @SerializedName("Password") val password: String = "",
    @SerializedName("Code") val code: String = "",
    @SerializedName("Type") val type: String,
    @SerializedName("Email") val email: String,
    @SerializedName("TrustDeviceId") val trustDeviceId: String?,
    @SerializedName("DevicePlatform") val devicePlatform: String = "Android"
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(userIdHash)
        writeString(password)
        writeString(code)
        writeString(type)
        writeString(email)
        writeString(trustDeviceId)
        writeString(devicePlatform)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResetPasswordRequest> {
            // Every field except trustDeviceId is read with !!. This holds because their non-null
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

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires for typed arrays.
            override fun newArray(size: Int) = arrayOfNulls<ResetPasswordRequest>(size)
        }
    }
}
