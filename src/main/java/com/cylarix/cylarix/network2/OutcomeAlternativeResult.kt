package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class OutcomeAlternativeResult(
    @SerializedName("Data") var data: OutcomeAlternativeResultData
) : Parcelable {
    /**
     * data is written inline with no null marker or length prefix. Reading therefore calls the
     * data creator directly, at the same position writeToParcel used.
     */
    private constructor(parcel: Parcel) : this(
        OutcomeAlternativeResultData.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OutcomeAlternativeResult> {
        override fun createFromParcel(parcel: Parcel): OutcomeAlternativeResult {
            return OutcomeAlternativeResult(parcel)
        }

        override fun newArray(size: Int): Array<OutcomeAlternativeResult?> {
            return arrayOfNulls(size)
        }
    }
}
