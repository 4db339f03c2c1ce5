/*
 * Carries the result of a user update, filled by Gson from the listed JSON keys, and moves it
 * across Android Parcel boundaries. writeToParcel and the Parcel constructor must handle the five
 * fields in the same order, with the nested error response last, or each value would be read from
 * the wrong position.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class UpdateUserResponse (
    @SerializedName("IsSuccessful") val isSuccessful: Boolean,
    @SerializedName("Notification") val notification: String?,
    @SerializedName("ProcessingTime") val processingTime: Int,
    @SerializedName("ApiVersion") val apiVersion: String,
    @SerializedName("ErrorResponse") val errorResponse: UpdateUserErrorResponse
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel wrote them; the Boolean comes back from an
     * int, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcelableCreator<UpdateUserErrorResponse>().createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccessful) 1 else 0)
        parcel.writeString(notification)
        parcel.writeInt(processingTime)
        parcel.writeString(apiVersion)
        // Written with no null flag before it, so the constructor always reads it through that
        // type's own creator.
        errorResponse.writeToParcel(parcel, flags)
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
