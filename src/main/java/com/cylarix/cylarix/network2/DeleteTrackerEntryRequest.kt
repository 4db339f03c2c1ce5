/*
 * Wraps one string that Gson maps to the JSON key "Source". The same string is written to and read
 * from a Parcel so that instances can pass between Android components.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DeleteTrackerEntryRequest(@SerializedName("Source") val source: String) : Parcelable {
    /**
     * Throws NullPointerException if the parcelled string is null, because the property is
     * non-null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(source)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteTrackerEntryRequest> = object : Parcelable.Creator<DeleteTrackerEntryRequest> {
            override fun createFromParcel(source: Parcel): DeleteTrackerEntryRequest = DeleteTrackerEntryRequest(source)
            override fun newArray(size: Int): Array<DeleteTrackerEntryRequest?> = arrayOfNulls(size)
        }
    }
}
