/*
 * Holds one question's answer for submission and carries it across a Parcel.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

import android.os.Parcel
import android.os.Parcelable

data class HraPageUpdateQuestion(
    val questionId: String,
    val answer: ArrayList<String>?,
    val isMultipleAnswer: Boolean
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. isMultipleAnswer is stored as 1 or
     * 0. A null questionId makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionId)
        parcel.writeStringList(answer)
        parcel.writeInt(if (isMultipleAnswer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HraPageUpdateQuestion> {
        override fun createFromParcel(parcel: Parcel): HraPageUpdateQuestion {
            return HraPageUpdateQuestion(parcel)
        }

        override fun newArray(size: Int): Array<HraPageUpdateQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
