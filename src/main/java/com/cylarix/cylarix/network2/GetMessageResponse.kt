/*
 * Carries a success flag and an optional list of messages. The parcel holds the flag as an int,
 * then a presence int where 0 means a null list. When the list is present, the count follows, then
 * each message in its own parcel form.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class GetMessageResponse(
    @SerializedName("IsSuccessful") val isSuccessful: Boolean,
    @SerializedName("Data") val data: ArrayList<Message>?): Parcelable{
    companion object CREATOR : Parcelable.Creator<GetMessageResponse> {
        override fun createFromParcel(parcel: Parcel): GetMessageResponse {
            return GetMessageResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetMessageResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * For example, ints 1, 1, 2 followed by two messages read as isSuccessful true with two
     * messages, while ints 1, 0 give true and null data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null
        else arrayListOf<Message>().also { mArrayList ->  repeat (parcel.readInt()) {mArrayList.add(Message.createFromParcel(parcel))}}){

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccessful) 1 else 0)
        // The local copy lets the compiler smart-cast the nullable property to non-null.
        val data = data
        if (data == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (message in data){
                message.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
