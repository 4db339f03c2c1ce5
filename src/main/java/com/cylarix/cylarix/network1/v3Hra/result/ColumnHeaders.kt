/*
 * Holds four header label strings for level, results, target and range, mapped from JSON by Gson.
 * They are copied through a Parcel as four consecutive strings.
 */
package com.cylarix.cylarix.network1.v3Hra.result

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ColumnHeaders(
    @SerializedName("Level") val level: String,
    @SerializedName("Results") val results: String,
    @SerializedName("Target") val target: String,
    @SerializedName("Range") val range: String
) : Parcelable {

    /**
     * Written in the exact order createFromParcel reads them. Because all four are plain strings,
     * a swapped pair would not raise an error; the values would just land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level)
        parcel.writeString(results)
        parcel.writeString(target)
        parcel.writeString(range)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ColumnHeaders> {
        override fun createFromParcel(parcel: Parcel): ColumnHeaders {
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
