/*
 * Holds a named list of self-report options with a description, which Gson reads from JSON and
 * which moves between components as a Parcelable. writeToParcel writes the name, the option count,
 * each option inline and then the description. The private constructor reads them back in that
 * order, and OutcomeAlternativeResult embeds this layout directly in its own parcel.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class OutcomeAlternativeResultData(
    @SerializedName("Name") val name: String,
    @SerializedName("SelfReportOptions") val selfReportOptions: ArrayList<SelfReportOption>,
    @SerializedName("SelfReportDescription") val selfReportDescription: String,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        arrayListOf<SelfReportOption>().apply {
            // This count tells how many options follow. With zero, the list stays empty and
            // reading moves straight on to the description.
            val dataCount = parcel.readInt()
            repeat(dataCount) {
                add(SelfReportOption.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(selfReportOptions.size)
        selfReportOptions.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(selfReportDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OutcomeAlternativeResultData> {
        override fun createFromParcel(parcel: Parcel): OutcomeAlternativeResultData {
            return OutcomeAlternativeResultData(parcel)
        }

        override fun newArray(size: Int): Array<OutcomeAlternativeResultData?> {
            return arrayOfNulls(size)
        }
    }
}
