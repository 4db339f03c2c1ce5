/*
 * Describes one tracker input field: Gson fills it from JSON, and it travels between Android
 * components as a Parcelable. The lookup methods convert between an option's display name and its
 * stored value. Each does this by scanning fieldOptions in order and returning the first match, or
 * an empty string when nothing matches. writeToParcel and CREATOR.createFromParcel must stay in
 * step: four strings, then the validations list with its count in front, then the options list
 * with its count in front.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class TrackerField (@SerializedName("FieldName") val fieldName: String, @SerializedName("FieldNameDisplay") val fieldNameDisplay: String,
                         @SerializedName("FieldUnitsSingular") val fieldUnitsSingular: String?, @SerializedName("FieldUnitsPlural") val fieldUnitsPlural: String?,
                         @SerializedName("FieldValidations") val fieldValidations: ArrayList<FieldValidations>, @SerializedName("FieldOptions") val fieldOptions: ArrayList<FieldOption>) : Parcelable {

    /**
     * Returns the optionName of the first option whose optionValue equals value, so later options
     * with the same value are ignored; with no match, or an empty fieldOptions, the result is "".
     */
    fun getDisplayFromValue(value: String): String {
        fieldOptions.forEach { option ->
            if (option.optionValue == value)
                return option.optionName
        }

        return ""
    }

    /**
     * For the first option named display, a positive MPH wins over optionValue and is returned as
     * MPH.toString(); if MPH is null, zero or negative, optionValue is returned instead.
     */
    fun getValueFromDisplay(display: String): String {
        fieldOptions.forEach { option ->
            if (option.optionName == display) {
                return if (option.MPH != null && option.MPH > 0) {
                    option.MPH.toString()
                } else option.optionValue
            }
        }

        return ""
    }

    fun getMETFromDisplay(display: String): String {
        // With exactly one option its optionValue is returned whatever display is, even a name
        // that does not match.
        if (fieldOptions.size == 1)
            return fieldOptions[0].optionValue

        fieldOptions.forEach { option ->
            if (option.optionName == display) {
                return option.optionValue
            }
        }

        return ""
    }

    /**
     * Unlike getValueFromDisplay there is no fallback to optionValue; a matching option without a
     * positive MPH is skipped and the scan goes on, so a later option with the same name and a
     * positive MPH can still be returned.
     */
    fun getMPHFromDisplay(display: String): String {
        fieldOptions.forEach { option ->
            if (option.optionName == display) {
                    if (option.MPH != null && option.MPH > 0) {
                    return option.MPH.toString()
                }
            }
        }

        return ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes is the byte layout that CREATOR reads back, so any field added or moved
     * here must be read at the same point there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fieldName)
        writeString(fieldNameDisplay)
        // The unit strings may be null; writeString stores the null and readString returns it as
        // null.
        writeString(fieldUnitsSingular)
        writeString(fieldUnitsPlural)
        // The size goes first so the reader knows how many nested records to read before the
        // options count begins.
        writeInt(fieldValidations.size)
        for(validation in fieldValidations) {
            validation.writeToParcel(dest, flags)
        }
        writeInt(fieldOptions.size)
        for(option in fieldOptions) {
            option.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerField> = object : Parcelable.Creator<TrackerField> {
            override fun createFromParcel(parcel: Parcel) : TrackerField {
                // The two name fields are asserted non-null to fit the non-null constructor
                // parameters; a null in either slot throws here.
                val fieldName = parcel.readString()!!
                val fieldNameDisplay = parcel.readString()!!
                val fieldUnitsSingular = parcel.readString()
                val fieldUnitsPlural = parcel.readString()
                val fieldValidationsSize = parcel.readInt()
                val fieldValidations = ArrayList<FieldValidations>(fieldValidationsSize)
                // For a size of 0 the range 0..-1 is empty, so an empty list comes back empty;
                // each nested read consumes exactly what that element's writeToParcel wrote.
                for (i in 0..fieldValidationsSize-1) {
                    fieldValidations.add(FieldValidations.CREATOR.createFromParcel(parcel))
                }

                val fieldOptionsSize = parcel.readInt()
                val fieldOptions = ArrayList<FieldOption>(fieldOptionsSize)
                for (i in 0..fieldOptionsSize-1) {
                    fieldOptions.add(FieldOption.CREATOR.createFromParcel(parcel))
                }

                return TrackerField(fieldName,fieldNameDisplay,fieldUnitsSingular,fieldUnitsPlural,fieldValidations,fieldOptions)
            }

            override fun newArray(size: Int) : Array<TrackerField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
