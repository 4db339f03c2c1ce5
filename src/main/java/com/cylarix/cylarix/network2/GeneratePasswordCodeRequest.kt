/*
 * Request body for generating a password code, serialized by Gson under the capitalized JSON keys
 * and also Parcelable. The parcel holds four strings in field order: contact, userIdHash, type,
 * devicePlatform. CREATOR rebuilds the object through the secondary constructor, which reads them
 * back in that same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GeneratePasswordCodeRequest (
    @SerializedName("Contact") val contact: String = "",
    @SerializedName("UserIdHash") val userIdHash: String? = "",
    @SerializedName("Type") val type: String,
    @SerializedName("DevicePlatform") val devicePlatform:String = "Android"): Parcelable{
    companion object CREATOR : Parcelable.Creator<GeneratePasswordCodeRequest> {
        override fun createFromParcel(parcel: Parcel): GeneratePasswordCodeRequest {
            return GeneratePasswordCodeRequest(parcel)
        }

        override fun newArray(size: Int): Array<GeneratePasswordCodeRequest?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Reads must follow the write order below. contact, type and devicePlatform throw
     * NullPointerException if a null string was written; only userIdHash may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    /**
     * Write order must match the secondary constructor's reads, because swapping two writes
     * silently swaps those fields on the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contact)
        parcel.writeString(userIdHash)
        parcel.writeString(type)
        parcel.writeString(devicePlatform)
    }

    override fun describeContents(): Int {
        return 0
    }
}
