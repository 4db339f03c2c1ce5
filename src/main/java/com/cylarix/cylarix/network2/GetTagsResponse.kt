package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class GetTagsResponse (
    val Data: GetTagsData
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header of its own is written, so this parcel layout is exactly that of GetTagsData.
        Data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTagsResponse> {
        override fun createFromParcel(parcel: Parcel): GetTagsResponse {
            return GetTagsResponse(GetTagsData.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GetTagsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
