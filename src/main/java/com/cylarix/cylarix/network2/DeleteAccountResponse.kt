/*
 * Holds the result of an account deletion call and passes it between Android components as a
 * Parcelable. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them. The boolean is stored as an int, and the nested error response is written inline by
 * its own writeToParcel and read back through its CREATOR.
 */
package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class DeleteAccountResponse(var processingTime : Int,
                                 var apiVersion : String,
                                 var isSuccessful : Boolean,
                                 var notification : String,
                                 var errorResponse : PrivacyDeleteErrorResponse,
                                 var ip : String) :
    Parcelable {
    /**
     * A null string in any string slot makes its !! read throw NullPointerException, because every
     * property here is non-null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readInt() != 0,
        source.readString()!!,
        PrivacyDeleteErrorResponse.CREATOR.createFromParcel(source),
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(processingTime)
            writeString(apiVersion)
            // Written as 1 or 0; the reader maps any nonzero int back to true.
            writeInt((if (isSuccessful) 1 else 0))
            writeString(notification)
            errorResponse.writeToParcel(dest, flags)
            writeString(ip)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteAccountResponse> = object : Parcelable.Creator<DeleteAccountResponse> {
            override fun createFromParcel(source: Parcel): DeleteAccountResponse = DeleteAccountResponse(source)
            override fun newArray(size: Int): Array<DeleteAccountResponse?> = arrayOfNulls(size)
        }
    }
}
