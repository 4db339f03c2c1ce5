/*
 * Holds one self-report option, with its id, index, text and a flag saying whether it requires an
 * alternative, read from Gson JSON and passed between Android components as a Parcelable.
 * writeToParcel writes three strings and then the flag as 1 or 0. createFromParcel reads them back
 * in that same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SelfReportOption(
    @SerializedName("Id") val id: String,
    @SerializedName("Index") val index: String,
    @SerializedName("Text") val text: String,
    @SerializedName("RequiresAlternative") val requiresAlternative: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(index)
        parcel.writeString(text)
        parcel.writeInt(if (requiresAlternative) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfReportOption> {
        override fun createFromParcel(parcel: Parcel): SelfReportOption {
            // All three strings are asserted non-null, so a null in the parcel throws instead of
            // building an option.
            return SelfReportOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelfReportOption?> {
            return arrayOfNulls(size)
        }
    }
}
