/*
 * Carries one condition's type, labels, description, a list of Result entries and its RiskLegend,
 * mapped from JSON by Gson. When parceled, four strings come first, then a count-prefixed run of
 * Results, each written by its own writeToParcel, then the legend. The reader consumes that same
 * sequence.
 */
package com.cylarix.cylarix.network1.v3Hra.result

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Condition(
    @SerializedName("Type") val type: String,
    @SerializedName("DisplayLabel") val displayLabel: String,
    @SerializedName("Header") val header: String,
    @SerializedName("Description") val description: String,
    @SerializedName("Results") val results: List<Result>,
    @SerializedName("RiskLegend") val riskLegend: RiskLegend
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(displayLabel)
        parcel.writeString(header)
        parcel.writeString(description)
        // The count comes first so the reader knows how many results follow. riskLegend sits right
        // after the last Result, so any change to Result's layout shifts it.
        parcel.writeInt(results.size)
        results.forEach { it.writeToParcel(parcel, flags) }
        this.riskLegend.writeToParcel(parcel, flags)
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
                    // The count is read before any Result. A count of zero gives an empty list,
                    // and the legend is read next.
                    val size = parcel.readInt()
                    repeat(size) {
                        // Each Result is rebuilt through its Parcelable creator, which must
                        // consume exactly the bytes Result.writeToParcel produced. Otherwise the
                        // legend read afterwards starts at the wrong position.
                        add(parcelableCreator<Result>().createFromParcel(parcel))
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
