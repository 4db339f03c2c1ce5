package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SelfReportDetailsResponseKotlin (
    @SerializedName("Data") val data: SelfReportDetailsResponseData
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag or wrapper fields are written, so the parcel layout is exactly that of
        // data, which createFromParcel reads back unchanged.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfReportDetailsResponseKotlin> {
        override fun createFromParcel(parcel: Parcel): SelfReportDetailsResponseKotlin {
            return SelfReportDetailsResponseKotlin(SelfReportDetailsResponseData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SelfReportDetailsResponseKotlin?> {
            return arrayOfNulls(size)
        }
    }
}
