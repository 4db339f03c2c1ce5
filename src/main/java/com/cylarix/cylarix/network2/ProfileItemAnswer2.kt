/*
 * Models one profile question as Gson reads it from JSON, along with the user's answer, and
 * carries it between Android components as a Parcelable. The CREATOR reads fields in exactly the
 * order writeToParcel writes them. Each nullable list is preceded by an int flag and a count.
 * checkValue pairs validate, which runs the question's validation rules against the answer and the
 * other questions, with a comparison against originalUserAnswer. getQuestionType, viewEnum and
 * isVisible turn the raw string codes into enum values and visibility decisions.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ProfileItemAnswer2(
    @SerializedName("InputType") val inputType: String,
    @SerializedName("FieldName") val fieldName: String,
    @SerializedName("Id") val id: String,
    @SerializedName("UserAnswer") var userAnswer: String? = null,
    @SerializedName("InputLabel") var inputLabel: String = "",
    @SerializedName("HelpText") val helpText: String? = null,
    @SerializedName("DisplayOrder") val displayOrder: Int = 100,
    @SerializedName("Options") val options: ArrayList<String> = ArrayList<String>(),
    @SerializedName("TranslatedOptions") val translatedOptions: ArrayList<TranslatedOption>? = ArrayList<TranslatedOption>(),
    @SerializedName("Validations") val validations: ArrayList<Validations2>? = ArrayList<Validations2>(),
    @SerializedName("DisplayType") val displayType: String = "Required",
    @SerializedName("UserOption") var userOption: String? = null,
    @SerializedName("View") val view: String = "All"
): Parcelable {
    /**
     * checkValue compares this against userAnswer. These three properties are declared in the
     * body, so Kotlin leaves them out of the data class equals, hashCode, copy and toString.
     * writeToParcel also does not write them, so after a parcel round trip they are back to null
     * and false.
     */
    var originalUserAnswer: String? = null
    var isPreferredEmail: Boolean = false
    var isLocalOnly: Boolean = false
    companion object {
        /**
         * Values are read back in the same order writeToParcel writes them; changing either order
         * without the other shifts every later read onto the wrong field.
         */
        @JvmField val CREATOR: Parcelable.Creator<ProfileItemAnswer2> = object : Parcelable.Creator<ProfileItemAnswer2> {
            override fun createFromParcel(source: Parcel): ProfileItemAnswer2 {
                val inputType: String? = source.readString()
                val fieldName: String? = source.readString()
                val id: String? = source.readString()
                val userAnswer: String? = source.readString()
                // The !! reads here and for inputType, fieldName, id, options, displayType and
                // view throw NullPointerException if the parcel holds null; writeToParcel writes
                // these from non-null properties.
                val inputLabel: String = source.readString()!!
                val helpText: String? = source.readString()
                val displayOrder: Int = source.readInt()
                val options: ArrayList<String>? = source.createStringArrayList()
                // A flag of 0 means the list was null; otherwise a count and that many items
                // follow. For example, a two-item list is written as 1, 2 and then two
                // TranslatedOption records.
                val isNull = source.readInt() == 0
                val translatedOptions: ArrayList<TranslatedOption>?
                translatedOptions = if (isNull) {
                    null
                } else {
                    val n = source.readInt()
                    ArrayList<TranslatedOption>(n).also { list ->
                        repeat(n) {
                            list.add(parcelableCreator<TranslatedOption>().createFromParcel(source))
                        }
                    }
                }
                // Same flag, count and items layout as translatedOptions, with each item read by
                // Validations2.CREATOR.
                val isNull2 = source.readInt() == 0
                val validations: ArrayList<Validations2>?
                validations = if (isNull2) {
                    null
                } else {
                    val n = source.readInt()
                    ArrayList<Validations2>(n).also { list ->
                        repeat(n) {
                            list.add(Validations2.CREATOR.createFromParcel(source))
                        }
                    }
                }
                val displayType: String = source.readString()!!
                val userOption: String? = source.readString()
                val view: String = source.readString()!!
                return ProfileItemAnswer2(
                    inputType = inputType!!,
                    fieldName = fieldName!!,
                    id = id!!,
                    userAnswer = userAnswer,
                    inputLabel = inputLabel,
                    helpText = helpText,
                    displayOrder = displayOrder,
                    options = options!!,
                    translatedOptions = translatedOptions,
                    validations = validations,
                    displayType = displayType,
                    userOption = userOption,
                    view = view,
                )
            }

            override fun newArray(size: Int): Array<ProfileItemAnswer2?> = arrayOfNulls(size)
        }
    }

    /**
     * Kotlin's == is null-safe, so two nulls count as unchanged. A non-null answer while
     * originalUserAnswer is still at its default null counts as changed. Only the valid flag of
     * the validation result is kept; its message is dropped.
     */
    fun checkValue(questions: ArrayList<ProfileItemAnswer2>): ValueCheck {
        val valid = this.validate(questions)
        val isChanged = this.originalUserAnswer != this.userAnswer
        return ValueCheck(isChanged, valid.valid)
    }

    fun getQuestionType(): QuestionType2 {

        // Matching is exact and case-sensitive, so "Text" or any unknown code maps to Undefined.
        return when(inputType) {
            "text" -> QuestionType2.Text
            "dropdown" -> QuestionType2.Dropdown
            "date" -> QuestionType2.Date
            "email" -> QuestionType2.Email
            "phone" -> QuestionType2.Phone
            "password_reset" -> QuestionType2.PasswordReset
            "eula" -> QuestionType2.EULA
            "prefered_email" -> QuestionType2.PreferedEmail
            "password" -> QuestionType2.Password
            else -> QuestionType2.Undefined
        }
    }

    /**
     * This is computed once at construction, which is enough because displayType is a val.
     * isReadOnly is a getter because userOption is a var and can change.
     */
    val isRequired = displayType == "Required"
    val isReadOnly: Boolean
        get() = userOption == "ReadOnly"

    /**
     * Recomputed on each access from view; any value other than the three listed, including a
     * different letter case, maps to Other.
     */
    val viewEnum: ViewEnum2
        get() = when(this.view) {
            "EmployeeOnly" -> ViewEnum2.EmployeeOnly
            "FamilyOnly" -> ViewEnum2.FamilyOnly
            "All" -> ViewEnum2.All
            else -> ViewEnum2.Other
        }

    fun isVisible(isEmployee: Boolean): Boolean {
        // Any of these hides the question whatever view says. The RelationshipWithPrimaryMember
        // field is never shown.
        if (userOption == "Hide" || displayType == "Hide" || fieldName == "RelationshipWithPrimaryMember") {
            return false
        } else {
            return when (viewEnum) {
                ViewEnum2.All -> true
                // An unrecognised view value hides the question for everyone.
                ViewEnum2.Other -> false
                // For example, view "FamilyOnly" is visible when isEmployee is false and hidden
                // when it is true.
                ViewEnum2.EmployeeOnly -> isEmployee
                ViewEnum2.FamilyOnly -> !isEmployee
            }
        }
    }

    /**
     * validations run in list order and stop at the first failure, whose result is returned. A
     * null or empty list passes with an empty message.
     */
    fun validate(questions: ArrayList<ProfileItemAnswer2>): ValidationResult2 {
        validations?.let {
            for (validation in it) {
                // Each rule receives the current userAnswer, which may be null, and the full
                // questions list.
                val r = validation.validate(userAnswer, questions)
                if (!r.valid) {
                    return r
                }
            }
        }
        return ValidationResult2(true, "")
    }

    override fun describeContents(): Int = 0

    /**
     * flags is passed unchanged to every nested TranslatedOption and Validations2 item.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(inputType)
            writeString(fieldName)
            writeString(id)
            writeString(userAnswer)
            writeString(inputLabel)
            writeString(helpText)
            writeInt(displayOrder)
            // Pairs with createStringArrayList in the creator.
            writeStringList(options)
            if (translatedOptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(translatedOptions.size)
                translatedOptions.forEach { write_it ->
                    write_it.writeToParcel(dest, flags)
                }
            }
            if (validations == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(validations.size)
                validations.forEach { validations ->
                    validations.writeToParcel(dest, flags)
                }
            }
            writeString(displayType)
            writeString(userOption)
            writeString(view)
        }
    }
}
