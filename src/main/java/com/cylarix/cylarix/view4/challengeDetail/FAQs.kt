/*
 * Makes one FAQ entry parcelable by writing its question, answer and flag in a fixed order, which
 * createFromParcel reads back in that same order.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.os.Parcel
import android.os.Parcelable

data class FAQs(val question: String, val answer: String, val id: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(answer)
        // The Boolean is written as 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (id) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FAQs> {
        override fun createFromParcel(parcel: Parcel) = FAQs(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<FAQs>(size)
    }
}
