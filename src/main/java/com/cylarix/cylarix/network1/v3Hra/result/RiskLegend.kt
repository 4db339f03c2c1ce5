package com.cylarix.cylarix.network1.v3Hra.result

import android.os.Parcel
import android.os.Parcelable

data class RiskLegend(

    val None: String,

    val Low: String,

    val Moderate: String,

    val High: String,

) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. A null string throws at the !!, so all four
     * fields must be written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Keep this order in step with the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(None)
        parcel.writeString(Low)
        parcel.writeString(Moderate)
        parcel.writeString(High)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RiskLegend> {
        override fun createFromParcel(parcel: Parcel): RiskLegend = RiskLegend(parcel)
        override fun newArray(size: Int): Array<RiskLegend?> = arrayOfNulls(size)
    }


}
