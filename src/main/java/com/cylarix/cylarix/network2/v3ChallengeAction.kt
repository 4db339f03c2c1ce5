/*
 * Holds a challenge action (Type, Text, Message) read by Gson and passed between Android
 * components as a Parcelable. writeToParcel writes the three strings in field order, and Creator
 * reads them back in that same order. Any added field must be written and read at the same
 * position.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class v3ChallengeAction(
    @SerializedName("Type") val type: String?,
    @SerializedName("Text") val text: String?,
    @SerializedName("Message") val message: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            writeString(text)
            writeString(message)
        }
    }

    class Creator : Parcelable.Creator<v3ChallengeAction> {
        override fun createFromParcel(source: Parcel) = v3ChallengeAction(
            source.readString(), source.readString(), source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<v3ChallengeAction>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<v3ChallengeAction> = Creator()
    }
}
