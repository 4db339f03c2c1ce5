/*
 * Wraps a send-message result: a success flag from "IsSuccessful" and the sent Message from
 * "Data". It is parcelled as an int followed by the Message's own fields.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SendMessageResponse(
        @SerializedName("IsSuccessful") val isSuccessful: Boolean,
        @SerializedName("Data") val data: Message
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The boolean goes on the parcel as 1 or 0, and reading treats any nonzero int as
            // true.
            writeInt(if (isSuccessful) 1 else 0)
            data.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SendMessageResponse> {
        /**
         * Arguments are evaluated left to right, so the flag is read before Message consumes the
         * rest.
         */
        override fun createFromParcel(parcel: Parcel): SendMessageResponse =
                SendMessageResponse(
                        parcel.readInt() != 0,
                        Message.CREATOR.createFromParcel(parcel)
                )

        override fun newArray(size: Int): Array<SendMessageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
