/*
 * Wraps the tag categories found under the "Data" key. It writes nothing of its own to a Parcel,
 * so its bytes are exactly those of GetTagsData, and reading passes straight to GetTagsData's
 * creator.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GetTagsResponse (
    @SerializedName("Data") val data: GetTagsData
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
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
