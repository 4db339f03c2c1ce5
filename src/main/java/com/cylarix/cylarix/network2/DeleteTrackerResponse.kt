/*
 * Wraps one string that Gson maps to the JSON key "Data", and parcels it as a single string so
 * that it can pass between Android components.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DeleteTrackerResponse(@SerializedName("Data") val data: String) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Only this one string is written, so the Parcel constructor reads exactly one string
            // back.
            writeString(data)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteTrackerResponse> = object : Parcelable.Creator<DeleteTrackerResponse> {
            override fun createFromParcel(source: Parcel): DeleteTrackerResponse = DeleteTrackerResponse(source)
            override fun newArray(size: Int): Array<DeleteTrackerResponse?> = arrayOfNulls(size)
        }
    }
}
