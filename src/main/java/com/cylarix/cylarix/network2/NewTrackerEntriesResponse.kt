package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class NewTrackerEntriesResponse(val Data:GetTrackerEntriesResponseData):Parcelable {
    /**
     * Data is read inline with no presence flag, so both directions depend on
     * GetTrackerEntriesResponseData's own parcel layout matching.
     */
    constructor(parcel: Parcel) : this(
        GetTrackerEntriesResponseData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        Data.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewTrackerEntriesResponse> {
        override fun createFromParcel(parcel: Parcel): NewTrackerEntriesResponse {
            return NewTrackerEntriesResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewTrackerEntriesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
