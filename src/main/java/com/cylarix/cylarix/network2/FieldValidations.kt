/*
 * Carries the validation rules for one field: an optional max and min, a range-check switch, an
 * error message, validation type names and an optional translation key. Gson fills it from JSON.
 * The Parcel constructor rebuilds it from writeToParcel output in the same order, so the two must
 * change together.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class FieldValidations(
    @SerializedName("Max") val max: Int?,
    @SerializedName("Min") val min: Int?,
    @SerializedName("CheckRange") val checkRange: Boolean,
    @SerializedName("ErrorMessage") val errorMessage: String,
    @SerializedName("ValidationTypeName") val validationTypeName: String,
    @SerializedName("ValidationType") val validationType: String,
    @SerializedName("TranslationKey") val translationKey: String?
) : Parcelable {

    /**
     * The read order mirrors writeToParcel. Each nullable bound is a presence int followed by its
     * value, so max=100 with min=null writes 1, 100, 0.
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
        // The let block ends with writeInt, which returns Unit rather than null, so the elvis
        // writes 0 only when max is null. A max of 0 still writes 1 then 0.
        max?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        min?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // checkRange travels as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (checkRange) 1 else 0)
        parcel.writeString(errorMessage)
        parcel.writeString(validationTypeName)
        parcel.writeString(validationType)
        // Only translationKey may be null. The three strings before it are read with !!.
        parcel.writeString(translationKey)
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
