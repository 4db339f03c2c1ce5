/*
 * Holds one user search hit read from JSON, where the email comes from the "Email" key, and
 * presents it through userSearchItemInterface so it can be passed between Android components in a
 * Parcel. The interface members simply forward to the constructor fields. Parceling writes the
 * three strings, and the creator reads them back in the same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Search hit that serves userKey, userEmail and displayValue from value, email and text.
 */
data class PeerToPeerUserSearchResult(val value: String, @SerializedName("Email") val email: String, val text: String): Parcelable, userSearchItemInterface{
    override val userKey: String
        get() = value
    override val userEmail: String
        get() = email
    override fun displayValue(): String {
        return text;
    }

    /**
     * Neither JSON nor the parcel carries a status, so every instance reports Unknown.
     */
    override val participationStatus: ParticipationStatus
        get() = ParticipationStatus.Unknown

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order value, email, text must match the three reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(value)
            writeString(email)
            writeString(text)
        }
    }

    companion object CREATOR : Parcelable.Creator<PeerToPeerUserSearchResult> {
        override fun createFromParcel(source: Parcel): PeerToPeerUserSearchResult {
            // If any of the three strings was written as null, the matching !! throws
            // NullPointerException instead of building a result.
            return with(source) {
                PeerToPeerUserSearchResult(
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<PeerToPeerUserSearchResult?> {
            return arrayOfNulls(size)
        }
    }
}
