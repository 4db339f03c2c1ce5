/*
 * Describes one selectable option of a field: its name, value, display order, checked state and an
 * optional MPH number. Gson reads it, and it is passed through Android Parcels. writeToParcel and
 * the Parcel constructor share one field order, so a field that is added or moved must change in
 * both.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class FieldOption(
    @SerializedName("OptionName") val optionName: String,
    @SerializedName("OptionValue") val optionValue: String,
    @SerializedName("DisplayOrder") val displayOrder: Int,
    @SerializedName("IsChecked") val isChecked: Boolean,
    val MPH: Float?
) : Parcelable {

    /**
     * The read order must match writeToParcel. isChecked travels as 1 or 0. MPH is a presence int,
     * followed by the float only when present.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt().let { if (it != 0) parcel.readFloat() else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionName)
        parcel.writeString(optionValue)
        parcel.writeInt(displayOrder)
        parcel.writeInt(if (isChecked) 1 else 0)
        // With MPH 2.5 this writes 1 then 2.5. With MPH null the let is skipped and the elvis
        // writes a lone 0.
        MPH?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldOption> = object : Parcelable.Creator<FieldOption> {
            override fun createFromParcel(parcel: Parcel): FieldOption = FieldOption(parcel)
            override fun newArray(size: Int): Array<FieldOption?> = arrayOfNulls(size)
        }
    }
}
