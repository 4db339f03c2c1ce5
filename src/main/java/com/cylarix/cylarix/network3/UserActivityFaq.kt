/*
 * Holds one question-and-answer pair read from JSON by Gson and makes it Parcelable. writeToParcel
 * writes the two strings, and the companion CREATOR rebuilds the pair by reading them back.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class UserActivityFaq(@SerializedName("Question") val question: String, @SerializedName("Answer") val answer: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserActivityFaq> = Creator()
    }

    class Creator : Parcelable.Creator<UserActivityFaq> {
        /**
         * Reads question then answer, the order writeToParcel writes them. A null string throws
         * here because both fields are non-null.
         */
        override fun createFromParcel(source: Parcel): UserActivityFaq = UserActivityFaq(
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<UserActivityFaq?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(question)
        dest.writeString(answer)
    }
}
