/*
 * Carries a program id and an answer id, which Gson writes under the capitalized JSON keys, and
 * passes them between Android components as a Parcelable that the CREATOR rebuilds through the
 * private parcel constructor.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class OutcomeAlternativeRequest(
    @SerializedName("ProgramId") val programId: String,
    @SerializedName("AnswerId") val answerId: String,
) : Parcelable {
    /**
     * Reads both strings in the same order that writeToParcel writes them, and a null string in
     * the parcel throws here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programId)
        parcel.writeString(answerId)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OutcomeAlternativeRequest> {
        override fun createFromParcel(parcel: Parcel): OutcomeAlternativeRequest {
            return OutcomeAlternativeRequest(parcel)
        }

        override fun newArray(size: Int): Array<OutcomeAlternativeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
