package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class OutcomeAlternativeResultData(
    val Name: String,
    val SelfReportOptions: ArrayList<SelfReportOption>,
    val SelfReportDescription: String,
) : Parcelable {
    /**
     * Read order must match writeToParcel: name, option count, each option, then description. Any
     * mismatch shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        arrayListOf<SelfReportOption>().apply {
            // The count written before the options says how many entries follow. A count of zero
            // gives an empty list.
            val dataCount = parcel.readInt()
            repeat(dataCount) {
                add(SelfReportOption.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeInt(SelfReportOptions.size)
        SelfReportOptions.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(SelfReportDescription)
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
