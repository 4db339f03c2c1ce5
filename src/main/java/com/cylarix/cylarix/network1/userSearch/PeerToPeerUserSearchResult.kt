package com.cylarix.cylarix.network1.userSearch

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PeerToPeerUserSearchResult(
    val value: String,
    @SerializedName("Email") val email: String,
    val text: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeerToPeerUserSearchResult> = PeerToPeerUserSearchResult.Creator()
    }

    class Creator : Parcelable.Creator<PeerToPeerUserSearchResult> {
        /**
         * Reads value, email, text in the order writeToParcel writes them. A mismatch swaps fields
         * without error, and a null string throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel) = PeerToPeerUserSearchResult(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PeerToPeerUserSearchResult>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(email)
        parcel.writeString(text)
    }
}
