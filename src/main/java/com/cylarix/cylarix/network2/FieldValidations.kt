package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class FieldValidations(
    val Max: Int?,
    val Min: Int?,
    val CheckRange: Boolean,
    val ErrorMessage: String,
    val ValidationTypeName: String,
    val ValidationType: String,
    val TranslationKey: String?
) : Parcelable {

    /**
     * The read order mirrors writeToParcel. Each nullable bound is a presence int followed by its
     * value, so Max=100 with Min=null writes 1, 100, 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A separate flag is needed because every Int, including 0, is a valid bound and can't
        // mark absence.
        Max?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        Min?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeInt(if (CheckRange) 1 else 0)
        parcel.writeString(ErrorMessage)
        parcel.writeString(ValidationTypeName)
        parcel.writeString(ValidationType)
        // Only TranslationKey may be null. The three strings before it are read with !!.
        parcel.writeString(TranslationKey)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldValidations> = object : Parcelable.Creator<FieldValidations> {
            override fun createFromParcel(parcel: Parcel): FieldValidations = FieldValidations(parcel)
            override fun newArray(size: Int): Array<FieldValidations?> = arrayOfNulls(size)
        }
    }
}
