/*
 * Wraps the "Data" array of peer-to-peer user search results for Gson and Parcel transport, using
 * the same count-then-items layout as the group results. Each item is written by
 * PeerToPeerUserSearchResult.writeToParcel as three strings and read back by its CREATOR in the
 * same sequence.
 */
package com.cylarix.cylarix.network1.userSearch

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PeerToPeerUserSearchResults(
    @SerializedName("Data") val data: ArrayList<PeerToPeerUserSearchResult>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeerToPeerUserSearchResults> = PeerToPeerUserSearchResults.Creator()
    }

    class Creator : Parcelable.Creator<PeerToPeerUserSearchResults> {
        override fun createFromParcel(parcel: Parcel): PeerToPeerUserSearchResults {
            val size = parcel.readInt()
            val arrayList = ArrayList<PeerToPeerUserSearchResult>(size)
            repeat(size) { arrayList.add(PeerToPeerUserSearchResult.CREATOR.createFromParcel(parcel)) }
            return PeerToPeerUserSearchResults(arrayList)
        }

        override fun newArray(size: Int) = arrayOfNulls<PeerToPeerUserSearchResults>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val size = data.size
        // The count goes first because createFromParcel sizes its list and its loop from it before
        // reading any item.
        parcel.writeInt(size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }
}
