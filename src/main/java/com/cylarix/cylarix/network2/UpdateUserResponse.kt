package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class UpdateUserResponse (
    val IsSuccessful: Boolean,
    val Notification: String?,
    val ProcessingTime: Int,
    val ApiVersion: String,
    val ErrorResponse: UpdateUserErrorResponse
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them, so reordering either side
     * corrupts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        UpdateUserErrorResponse.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (IsSuccessful) 1 else 0)
        parcel.writeString(Notification)
        parcel.writeInt(ProcessingTime)
        parcel.writeString(ApiVersion)
        // Written inline with no null flag, so the reader always expects an error response to
        // follow.
        ErrorResponse.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateUserResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateUserResponse {
            return UpdateUserResponse(parcel)
        }

        override fun newArray(size: Int): Array<UpdateUserResponse?> {
            return arrayOfNulls(size)
        }

    }
}
