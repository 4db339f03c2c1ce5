/*
 * Carries the display text for each of the four risk levels, read by Gson and passed between
 * Android components through a hand-written Parcelable.
 */
package com.cylarix.cylarix.network1.v3Hra.result

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RiskLegend(

    @SerializedName("None") val none: String,

    @SerializedName("Low") val low: String,

    @SerializedName("Moderate") val moderate: String,

    @SerializedName("High") val high: String,

) : Parcelable {
    /**
     * Reads the four strings in the same order writeToParcel writes them, so reordering either
     * side swaps the labels. A null read back from the parcel throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(none)
        parcel.writeString(low)
        parcel.writeString(moderate)
        parcel.writeString(high)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RiskLegend> {
        override fun createFromParcel(parcel: Parcel): RiskLegend = RiskLegend(parcel)
        override fun newArray(size: Int): Array<RiskLegend?> = arrayOfNulls(size)
    }


}
