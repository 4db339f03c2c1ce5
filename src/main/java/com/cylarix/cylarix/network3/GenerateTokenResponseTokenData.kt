/*
 * Holds a token string and its expiration date, both defaulting to empty strings in the Kotlin
 * constructor, and parcels them as two strings that CREATOR reads back in the same order.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GenerateTokenResponseTokenData(
    @SerializedName("Token") val token: String = "",
    @SerializedName("ExpirationDate") val expirationDate: String = "",
): Parcelable {

    /**
     * The write order, token then expirationDate, must match createFromParcel, so any added field
     * has to be written and read at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(token)
            writeString(expirationDate)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenerateTokenResponseTokenData> {
        /**
         * Reads token then expirationDate, the order writeToParcel writes them; each !! throws if
         * a null string was parcelled.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            GenerateTokenResponseTokenData(
                readString()!!,
                readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GenerateTokenResponseTokenData?> {
            return arrayOfNulls(size)
        }
    }
}
