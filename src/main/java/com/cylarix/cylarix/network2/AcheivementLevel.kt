/*
 * Holds one achievement level read from JSON through Gson's field-name mapping and carries it
 * between Android components as a Parcelable. The parcel holds four fields in a fixed order that
 * writeToParcel and Creator must keep in step; checked is not written.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class AcheivementLevel (
    @SerializedName("Order") var order: Int = 0,
    @SerializedName("Reward") var reward: String = "",
    @SerializedName("Amount") var amount: Int = 0,
    @SerializedName("Description") var description: String = ""
): Parcelable{
    /**
     * Lives outside the constructor and the parcel, so it is left out of equals, hashCode and
     * copy, and every unparceled instance starts with it false.
     */
    var checked = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcheivementLevel> = Creator()
    }

    /**
     * The order here must match the reads in Creator.createFromParcel: Int, String, Int, String.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order)
        parcel.writeString(reward)
        parcel.writeInt(amount)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AcheivementLevel> {
        override fun createFromParcel(parcel: Parcel): AcheivementLevel {
            // The !! asserts that each string is non-null; writeToParcel only writes the non-null
            // reward and description.
            return AcheivementLevel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AcheivementLevel?> {
            return arrayOfNulls(size)
        }
    }
}
