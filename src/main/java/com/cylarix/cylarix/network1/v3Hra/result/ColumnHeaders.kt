package com.cylarix.cylarix.network1.v3Hra.result

import android.os.Parcel
import android.os.Parcelable

data class ColumnHeaders(
    val Level: String,
    val Results: String,
    val Target: String,
    val Range: String
) : Parcelable {

    /**
     * Four strings are written by position only. Reordering them here without matching
     * createFromParcel swaps the headers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Level)
        parcel.writeString(Results)
        parcel.writeString(Target)
        parcel.writeString(Range)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ColumnHeaders> {
        override fun createFromParcel(parcel: Parcel): ColumnHeaders {
            // A null string read back fails on !!.
            return ColumnHeaders(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ColumnHeaders?> {
            return arrayOfNulls(size)
        }
    }
}
