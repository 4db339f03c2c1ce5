package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class ChangePasswordRequest(
    val UserId: String,
    val Email: String,
    val Url: String,
    val OldPassword: String,
    val NewPassword: String,
    val ConfirmPassword: String,
) : Parcelable {
    /**
     * Reads the six strings in exactly the order writeToParcel writes them, so reordering either
     * side shifts every field. The !! throws if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    /**
     * Keep this order in step with the parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UserId)
        parcel.writeString(Email)
        parcel.writeString(Url)
        parcel.writeString(OldPassword)
        parcel.writeString(NewPassword)
        parcel.writeString(ConfirmPassword)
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
