package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel layout: createFromParcel must read fields in exactly the order writeToParcel writes them,
 * or every later field is read from the wrong position.
 */
data class ProfileItemAnswer2(
    val InputType: String,
    val FieldName: String,
    val Id: String,
    var UserAnswer: String? = null,
    var InputLabel: String = "",
    val HelpText: String? = null,
    val DisplayOrder: Int = 100,
    val Options: ArrayList<String> = ArrayList<String>(),
    val TranslatedOptions: ArrayList<TranslatedOption>? = ArrayList<TranslatedOption>(),
    val Validations: ArrayList<Validations2>? = ArrayList<Validations2>(),
    val DisplayType: String = "Required",
    var UserOption: String? = null,
    val View: String = "All"
): Parcelable {
    /**
     * These are declared outside the constructor, so they are not parcelled and not part of
     * equals, hashCode or copy. After unparceling they are back to null and false.
     */
    var originalUserAnswer: String? = null
    var isPreferredEmail: Boolean = false
    var isLocalOnly: Boolean = false
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProfileItemAnswer2> = object : Parcelable.Creator<ProfileItemAnswer2> {
            override fun createFromParcel(source: Parcel): ProfileItemAnswer2 {
                val InputType: String? = source.readString()
                val FieldName: String? = source.readString()
                val Id: String? = source.readString()
                val UserAnswer: String? = source.readString()
                val InputLabel: String = source.readString()!!
                val HelpText: String? = source.readString()
                val DisplayOrder: Int = source.readInt()
                val Options: ArrayList<String>? = source.createStringArrayList()
                // A 0 marker means the list was null. A 1 marker is followed by the count and then
                // that many items, matching writeToParcel.
                val isNull = source.readInt() == 0
                val TranslatedOptions: ArrayList<TranslatedOption>?
                TranslatedOptions = if (isNull) {
                    null
                } else {
                    val n = source.readInt()
                    ArrayList<TranslatedOption>(n).also { list ->
                        repeat(n) {
                            list.add(TranslatedOption.CREATOR.createFromParcel(source))
                        }
                    }
                }
                val isNull2 = source.readInt() == 0
                val Validations: ArrayList<Validations2>?
                Validations = if (isNull2) {
                    null
                } else {
                    val n = source.readInt()
                    ArrayList<Validations2>(n).also { list ->
                        repeat(n) {
                            list.add(Validations2.CREATOR.createFromParcel(source))
                        }
                    }
                }
                val DisplayType: String = source.readString()!!
                val UserOption: String? = source.readString()
                val View: String = source.readString()!!
                return ProfileItemAnswer2(
                    InputType = InputType!!,
                    FieldName = FieldName!!,
                    Id = Id!!,
                    UserAnswer = UserAnswer,
                    InputLabel = InputLabel,
                    HelpText = HelpText,
                    DisplayOrder = DisplayOrder,
                    Options = Options!!,
                    TranslatedOptions = TranslatedOptions,
                    Validations = Validations,
                    DisplayType = DisplayType,
                    UserOption = UserOption,
                    View = View,
                )
            }

            override fun newArray(size: Int): Array<ProfileItemAnswer2?> = arrayOfNulls(size)
        }
    }

    fun checkValue(questions: ArrayList<ProfileItemAnswer2>): ValueCheck {
        val valid = this.validate(questions)
        // The comparison is null-safe. Null against null counts as unchanged, but null against ""
        // counts as changed.
        val isChanged = this.originalUserAnswer != this.UserAnswer
        return ValueCheck(isChanged, valid.valid)
    }

    fun getQuestionType(): QuestionType2 {

        // Strings must match exactly, case included. Any other value maps to Undefined.
        return when(InputType) {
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
     * This is computed once at construction, which is enough because DisplayType is a val.
     * isReadOnly is a getter because UserOption is a var and can change.
     */
    val isRequired = DisplayType == "Required"
    val isReadOnly: Boolean
        get() = UserOption == "ReadOnly"

    val viewEnum: ViewEnum2
        get() = when(this.View) {
            "EmployeeOnly" -> ViewEnum2.EmployeeOnly
            "FamilyOnly" -> ViewEnum2.FamilyOnly
            "All" -> ViewEnum2.All
            else -> ViewEnum2.Other
        }

    fun isVisible(isEmployee: Boolean): Boolean {
        // Any of these hides the question whatever View says. The RelationshipWithPrimaryMember
        // field is never shown.
        if (UserOption == "Hide" || DisplayType == "Hide" || FieldName == "RelationshipWithPrimaryMember") {
            return false
        } else {
            return when (viewEnum) {
                ViewEnum2.All -> true
                // An unrecognised View value hides the question for everyone.
                ViewEnum2.Other -> false
                ViewEnum2.EmployeeOnly -> isEmployee
                ViewEnum2.FamilyOnly -> !isEmployee
            }
        }
    }

    /**
     * Validations run in list order and stop at the first failure, whose result is returned. A
     * null or empty list passes with an empty message.
     */
    fun validate(questions: ArrayList<ProfileItemAnswer2>): ValidationResult2 {
        Validations?.let {
            for (validation in it) {
                val r = validation.validate(UserAnswer, questions)
                if (!r.valid) {
                    return r
                }
            }
        }
        return ValidationResult2(true, "")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(InputType)
            writeString(FieldName)
            writeString(Id)
            writeString(UserAnswer)
            writeString(InputLabel)
            writeString(HelpText)
            writeInt(DisplayOrder)
            writeStringList(Options)
            if (TranslatedOptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(TranslatedOptions.size)
                TranslatedOptions.forEach { write_it ->
                    write_it.writeToParcel(dest, flags)
                }
            }
            if (Validations == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(Validations.size)
                Validations.forEach { Validations ->
                    Validations.writeToParcel(dest, flags)
                }
            }
            writeString(DisplayType)
            writeString(UserOption)
            writeString(View)
        }
    }
}
