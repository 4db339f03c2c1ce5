package com.cylarix.cylarix.network1.v3Hra.result

import android.os.Parcel
import android.os.Parcelable

data class Condition(
    val Type: String,
    val DisplayLabel: String,
    val Header: String,
    val Description: String,
    val Results: List<Result>,
    val RiskLegend: RiskLegend
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Type)
        parcel.writeString(DisplayLabel)
        parcel.writeString(Header)
        parcel.writeString(Description)
        // The count comes first so the reader knows how many Results follow. RiskLegend sits right
        // after the last Result, so any change to Result's layout shifts it.
        parcel.writeInt(Results.size)
        Results.forEach { it.writeToParcel(parcel, flags) }
        this.RiskLegend.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Condition> {
        override fun createFromParcel(parcel: Parcel): Condition {
            return Condition(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<Result>().apply {
                    // A count of zero gives an empty list. The reader trusts this count as
                    // written.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(Result.CREATOR.createFromParcel(parcel))
                    }
                },
                RiskLegend.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Condition?> {
            return arrayOfNulls(size)
        }
    }
}
