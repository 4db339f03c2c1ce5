/*
 * Wraps the "Data" array of group user search results and parcels it as a count followed by each
 * result written inline. There are no per-item markers, so reading depends on the count and on
 * each item's fixed four-string layout.
 */
package com.cylarix.cylarix.network1.userSearch

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GroupUserSearchResults(
    @SerializedName("Data") val data: ArrayList<GroupUserSearchResult>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupUserSearchResults> = GroupUserSearchResults.Creator()
    }

    class Creator : Parcelable.Creator<GroupUserSearchResults> {
        override fun createFromParcel(parcel: Parcel): GroupUserSearchResults {
            // For two results the parcel holds the int 2 and then eight strings, and this loop
            // reads exactly that many back.
            val size = parcel.readInt()
            val arrayList = ArrayList<GroupUserSearchResult>(size)
            repeat(size) { arrayList.add(GroupUserSearchResult.CREATOR.createFromParcel(parcel)) }
            return GroupUserSearchResults(arrayList)
        }

        override fun newArray(size: Int) = arrayOfNulls<GroupUserSearchResults>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val size = data.size
        parcel.writeInt(size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }
}
