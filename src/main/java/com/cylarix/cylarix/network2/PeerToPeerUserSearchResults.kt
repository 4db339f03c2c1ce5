/*
 * Wraps the list of search hits found under the JSON "Data" key and stores it in a Parcel as an
 * item count followed by each hit's own three-string record. The creator depends on that layout:
 * it reads the count, then calls the item creator that many times.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PeerToPeerUserSearchResults (@SerializedName("Data") val data: ArrayList<PeerToPeerUserSearchResult>):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            val localData = data
            val sizeData = localData.size
            // The count must come before the items because nothing else marks where the list ends;
            // an empty list writes just 0.
            writeInt(sizeData)
            for (localItem in localData) {
                localItem.writeToParcel(dest, flags)
            }
        }
    }

    companion object  CREATOR : Parcelable.Creator<PeerToPeerUserSearchResults> {
        override fun createFromParcel(source: Parcel): PeerToPeerUserSearchResults {
            return with(source) {

                val length = readInt()
                val arrayList = ArrayList<PeerToPeerUserSearchResult>(length)
                var index = 0
                // With length 2 there are two item reads of three strings each, which leaves the
                // parcel just past this list.
                while (index != length) {
                    arrayList.add(PeerToPeerUserSearchResult.createFromParcel(source))
                    index++
                }
                PeerToPeerUserSearchResults(arrayList)
            }
        }

        override fun newArray(size: Int): Array<PeerToPeerUserSearchResults?> {
            return arrayOfNulls(size)
        }
    }
}
