/*
 * Describes one validation rule for a profile answer, checks values against it, and can be carried
 * in a Parcel. validate picks a range, pattern, length, required or same-as check from
 * ValidationTypeName. It returns an invalid ValidationResult2 carrying ErrorMessage when the check
 * fails, and otherwise a valid result with an empty message. Unrecognised type names always pass.
 * Each nullable Int is parcelled as a 0/1 presence flag, followed by the value only when present.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import java.util.regex.Pattern

data class Validations2(val ValidationTypeName: String, val ValidationType: String, val ErrorMessage: String,
                        @SerializedName("CheckRange") val checkRange: Boolean, val Max: Int?, val Min: Int?, val RegExPattern: String?, val SameAsValue : String?, val MinimumLength: Int?, val MaximumLength: Int?): Parcelable {



    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable Int reads its
     * flag first and reads the value only if the flag is nonzero, so shifting any read misaligns
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ValidationTypeName)
        parcel.writeString(ValidationType)
        parcel.writeString(ErrorMessage)
        parcel.writeInt(if (checkRange) 1 else 0)
        // Writes 1 and then the value when it is present, or a lone 0 when it is absent, so the
        // reader knows whether a second int follows.
        if (Max != null) {
            parcel.writeInt(1)
            parcel.writeInt(Max)
        } else {
            parcel.writeInt(0)
        }

        if (Min != null) {
            parcel.writeInt(1)
            parcel.writeInt(Min)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(RegExPattern)
        parcel.writeString(SameAsValue)
        if (MinimumLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(MinimumLength)
        } else {
            parcel.writeInt(0)
        }
        if (MaximumLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(MaximumLength)
        } else {
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * value is the answer being checked, and questions supplies the other answers for SameAs. A
     * branch that finishes without returning falls through to the valid result at the end.
     */
    fun validate(value: String?, questions: ArrayList<ProfileItemAnswer2>): ValidationResult2 {
        when (ValidationTypeName) {
            "Double" -> {
                // Range is only enforced for doubles when checkRange is set
                if (checkRange) {
                    // Non-empty input that fails to parse as a number is reported invalid.
                    try {
                        // A null value skips the check. For example, with Min 1 and Max 10, "12"
                        // parses to 12.0 and fails, while "5" passes.
                        value?.let {
                            val fValue = value.toFloat()
                            if ((Min != null && fValue < Min) || (Max != null && fValue > Max)) {
                                return ValidationResult2(false, ErrorMessage)
                            }
                        }
                    } catch (e: Exception) {
                        // An empty string makes toFloat throw, but it passes here, so a blank
                        // optional field stays valid. "abc" is rejected.
                        if (!value.isNullOrEmpty()) return ValidationResult2(false, ErrorMessage)
                    }
                }
            }
            "Integer" -> {
                // Unlike Double, the range is checked whether or not checkRange is set. The value
                // is parsed as a float, so "2.5" passes a range of 1 to 10.
                try {
                    value?.let {
                        val fValue = value.toFloat()
                        if ((Min != null && fValue < Min) || (Max != null && fValue > Max)) {
                            return ValidationResult2(false, ErrorMessage)
                        }
                    }
                } catch (e: Exception) {
                    if (!value.isNullOrEmpty()) return ValidationResult2(false, ErrorMessage)
                }
            }
            "RegEx" -> {
                // Null or empty input passes. The pattern is compiled on every call, and matches()
                // requires the whole value to match, not just a substring.
                if (value.isNullOrEmpty()) return ValidationResult2(true, "")
                val pattern = Pattern.compile(RegExPattern)
                return if (pattern.matcher(value).matches()) {
                    ValidationResult2(true, "")
                } else {
                    ValidationResult2(false, ErrorMessage)
                }
            }
            "Length" -> {
                // Null counts as length 0, so with MinimumLength 3 both null and "ab" fail.
                val len = value?.length ?: 0
                if ((MinimumLength != null && len < MinimumLength) || (MaximumLength != null && len > MaximumLength)) {
                    return ValidationResult2(false, ErrorMessage)
                }
            }
            "Required" -> {
                if (value.isNullOrEmpty()) {
                    return ValidationResult2(false, ErrorMessage)
                }
            }
            "SameAs" -> {
                // Uses the first answer whose fieldName equals SameAsValue and compares
                // case-sensitively. forEach is inline, so this return exits validate.
                questions.forEach { pi ->
                    if (pi.fieldName == SameAsValue) {
                        return if (pi.userAnswer.equals(value, ignoreCase = false))
                            ValidationResult2(true, "")
                        else ValidationResult2(false, ErrorMessage)
                    }
                }
                // The check fails when no answer carries the named field.
                return ValidationResult2(false, ErrorMessage)
            }
        }
        return ValidationResult2(true, "")
    }

    companion object CREATOR : Parcelable.Creator<Validations2> {
        override fun createFromParcel(parcel: Parcel): Validations2 {
            return Validations2(parcel)
        }

        override fun newArray(size: Int): Array<Validations2?> {
            return arrayOfNulls(size)
        }
    }
}
