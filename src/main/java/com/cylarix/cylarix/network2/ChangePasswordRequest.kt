/*
 * Carries a password change payload, with Gson mapping each property to a capitalized JSON key,
 * and lets Android pass it between components through a Parcel. writeToParcel writes the six
 * strings in declaration order, and the Parcel constructor reads them back in that same order, so
 * both lists must stay aligned.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ChangePasswordRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("Email") val email: String,
    @SerializedName("Url") val url: String,
    @SerializedName("OldPassword") val oldPassword: String,
    @SerializedName("NewPassword") val newPassword: String,
    @SerializedName("ConfirmPassword") val confirmPassword: String,
) : Parcelable {
    /**
     * Each read uses !!, so a parcel holding a null string throws here instead of producing a
     * request.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(email)
        parcel.writeString(url)
        parcel.writeString(oldPassword)
        parcel.writeString(newPassword)
        parcel.writeString(confirmPassword)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangePasswordRequest> {
        override fun createFromParcel(parcel: Parcel): ChangePasswordRequest {
            return ChangePasswordRequest(parcel)
        }

        override fun newArray(size: Int): Array<ChangePasswordRequest?> {
            return arrayOfNulls(size)
        }
    }
}
