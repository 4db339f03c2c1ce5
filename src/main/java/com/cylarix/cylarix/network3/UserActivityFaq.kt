package com.cylarix.cylarix.network3

import android.os.Parcel
import android.os.Parcelable

data class UserActivityFaq(val Question: String, val Answer: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserActivityFaq> = Creator()
    }

    class Creator : Parcelable.Creator<UserActivityFaq> {
        /**
         * Reads Question then Answer, the order writeToParcel writes them. A null string throws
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
        dest.writeString(Question)
        dest.writeString(Answer)
    }
}
