/*
 * Wraps a non-null list of programs under "Data". The parcel holds the list size as an int
 * followed by each program written by V3Program, with no presence flag because the list cannot be
 * null.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class GetProgramsResponse(
    @SerializedName("Data") val data: ArrayList<V3Program>
): Parcelable{
    companion object CREATOR : Parcelable.Creator<GetProgramsResponse> {
        override fun createFromParcel(parcel: Parcel): GetProgramsResponse {
            return GetProgramsResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetProgramsResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the count, then that many programs through V3Program.CREATOR, so a count of 0 yields
     * an empty list.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<V3Program>().also { mArrayList ->  repeat (parcel.readInt()) {mArrayList.add(V3Program.CREATOR.createFromParcel(parcel))}}) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.let {
            parcel.writeInt(it.size)
            for (program in it){
                program.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
