/*
 * Wraps the list of tracker stubs found under the JSON "Data" key so it can go into a Parcel.
 * writeToParcel writes the count and then each stub, and CREATOR reads that count and then as many
 * stubs.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class TrackerStubResponse(@SerializedName("Data") val data: ArrayList<TrackerStub>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come before the stubs, because createFromParcel uses it to know how many
        // stub records to read.
        dest.writeInt(data.size)
        for (value in data) {
            value.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerStubResponse> = object : Parcelable.Creator<TrackerStubResponse>
        {
            override fun createFromParcel(parcel: Parcel): TrackerStubResponse
            {
                // (1..size) runs exactly size times and not at all for 0; each pass reads the five
                // strings of one stub.
                var size = parcel.readInt()
                var array = ArrayList<TrackerStub>(size)
                (1..size).forEach { i ->
                    array.add(TrackerStub.CREATOR.createFromParcel(parcel))
                }
                return TrackerStubResponse(array)
            }

            override fun newArray(size: Int): Array<TrackerStubResponse?>
            {
                return arrayOfNulls(size)
            }
        }
    }

}
