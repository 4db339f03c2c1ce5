/*
 * Wraps the object under JSON key "Data" and parcels it by handing both directions to that
 * object's own writeToParcel and CREATOR. It adds no bytes of its own.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class NewTrackerEntriesResponse(@SerializedName("Data") val data:GetTrackerEntriesResponseData):Parcelable {
    /**
     * data is read inline with no presence flag, so both directions depend on
     * GetTrackerEntriesResponseData's own parcel layout matching.
     */
    constructor(parcel: Parcel) : this(
        GetTrackerEntriesResponseData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel goes through the Parcel constructor, so it reads the inner object starting
     * at the parcel's current position.
     */
    companion object CREATOR : Parcelable.Creator<NewTrackerEntriesResponse> {
        override fun createFromParcel(parcel: Parcel): NewTrackerEntriesResponse {
            return NewTrackerEntriesResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewTrackerEntriesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
