/*
 * HraV3Question models one assessment question that Gson fills from JSON: its answer data,
 * optional features and optional show/hide formulas. questionType is derived from
 * answer.answerType and steers validate, which first checks that some answer is present and then
 * applies type-specific number, height or date checks, returning a ValidationResultV3 with a
 * localized message. isVisible builds a map of known answers from formula answers and other
 * questions and evaluates this question's formulas against it; hiding also clears this question's
 * userAnswer. Parcel support writes fields in a fixed order that Creator reads back in the same
 * order.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.meritain.CylaRix.R
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view5.hra.hra.hraQuestion.HraQuestionUtil

import java.time.LocalDate

import timber.log.Timber
import kotlinx.parcelize.parcelableCreator

data class HraV3Question (
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("ContentType") val contentType: String,
    @SerializedName("Features") val features: List<String>?,
    @SerializedName("Detail") val detail: QuestionDetail,

    @SerializedName("Answer") val answer: HraAnswer,
    @SerializedName("UnitType") val unitType: String?,
    @SerializedName("Formulas") val formulas: List<HraFormula>?
):Parcelable{

    /**
     * Computed on every access; matching is exact and case-sensitive, so "dropdown" or an unknown
     * string gives Undefined, which validate checks only for presence.
     */
    val questionType: QuestionTypeV3
        get(){
            return when (answer.answerType)
            {
                "DropDown" -> QuestionTypeV3.DropDown
                "Date" -> QuestionTypeV3.DatePicker
                "NoAnswer" -> QuestionTypeV3.NoAnswer
                "RadioButton" -> QuestionTypeV3.RadioButton
                "Checkbox" -> QuestionTypeV3.Checkbox
                "LengthSplit" -> QuestionTypeV3.LengthSplit
                "LengthSingle" -> QuestionTypeV3.LengthSingle
                "Numerical" -> QuestionTypeV3.Numerical
                else -> QuestionTypeV3.Undefined
            }
        }

    /**
     * True only when features contains "Optional"; a null features list means the question is
     * required.
     */
    val isOptional
        get(): Boolean {
            return this.features?.contains("Optional") == true
        }

    /**
     * Checks run in order and the first failure returns: NoAnswer always passes, then presence,
     * then the type-specific check; submitted is only forwarded to getDisplayAnswerSingle.
     */
    fun validate(submitted: Boolean, context: Context): ValidationResultV3 {
        if (questionType == QuestionTypeV3.NoAnswer) return ValidationResultV3(
            true,
            ""
        )

        // No user, biometric or profile answer present
        if ((answer.userAnswer == null || answer.userAnswer?.count() == 0 || answer.userAnswer?.get(0) == null || answer.userAnswer?.get(0)?.count() == 0) &&
            (answer.biometricAnswer == null || answer.biometricAnswer?.count() == 0) &&
            (answer.profileAnswer == null || answer.profileAnswer?.count() == 0)){
            // The userAnswer list counts as empty when its first element is null or empty, even if
            // later elements hold text, so ["", "x"] with no biometric or profile answer reaches
            // here.
            if (isOptional) return ValidationResultV3(
                true,
                ""
            )
            Timber.d("$name Invalid. Required field")
            return ValidationResultV3(
                false,
                context.getString(R.string.hra_validation_required_field)
            )
        }
        when(questionType){
            QuestionTypeV3.LengthSingle -> {
                try {
                    // A null display answer fails at !! and a non-numeric one fails in toFloat;
                    // both exceptions are caught below and give the invalid-number message. Max is
                    // checked before min, so with max 300 an entry of "310" returns the less-than
                    // message.
                    val (displayAnswer, _) = HraQuestionUtil.getDisplayAnswerSingle(this, submitted)

                    val enteredAnswer = displayAnswer!!.toFloat()
                    val validations = this.answer.validations?.numerical

                    if (validations != null) {
                        if (validations.max != null && enteredAnswer > validations.max) {
                            Timber.d("$name Invalid. Must be a number less than ${validations.max}")
                            return ValidationResultV3(
                                false,
                                context.getString(R.string.hra_validation_less_than, validations.max)
                            )
                        }

                        if (validations.min != null && enteredAnswer < validations.min) {
                            Timber.d("$name Invalid. Must be a number greater than ${validations.min}")
                            return ValidationResultV3(
                                false,
                                context.getString(R.string.hra_validation_greater_than, validations.min)
                            )
                        }
                    }
                }catch (e: Exception){
                    Timber.d("$name Invalid. Invalid number")
                    return ValidationResultV3(
                        false,
                        context.getString(R.string.hra_validation_invalid_number)
                    )
                }
            }
            QuestionTypeV3.LengthSplit -> {
                try {
                    val (displayAnswer, _) = HraQuestionUtil.getDisplayAnswerSingle(this, submitted)

                    // The display answer must parse as a whole number, so "5.5" gives the
                    // invalid-number message; the range is inclusive, so 12 and 144 pass while 11
                    // and 145 fail.
                    val enteredAnswer = displayAnswer!!.toInt()

                    if (enteredAnswer > 144 || enteredAnswer < 12){
                        Timber.d("$name Invalid. Must be a height between 1 and 12 feet")
                        return ValidationResultV3(
                            false,
                            context.getString(R.string.hra_imperial_height_error)
                        )
                    }

                }catch (e: Exception){
                    Timber.d("$name Invalid. Invalid number")
                    return ValidationResultV3(
                        false,
                        context.getString(R.string.hra_validation_invalid_number)
                    )
                }
            }
            QuestionTypeV3.Numerical -> {
                try {
                    // Same checks as LengthSingle; the destructuring keeps only the first
                    // component of the pair.
                    val (displayAnswer) = HraQuestionUtil.getDisplayAnswerSingle(this, submitted)

                    val enteredAnswer = displayAnswer!!.toFloat()
                    val validations = this.answer.validations?.numerical

                    if (validations != null) {
                        if (validations.max != null && enteredAnswer > validations.max) {
                            Timber.d("$name Invalid. Must be a number less than ${validations.max}")
                            return ValidationResultV3(
                                false,
                                context.getString(R.string.hra_validation_less_than, validations.max)
                            )
                        }

                        if (validations.min != null && enteredAnswer < validations.min) {
                            Timber.d("$name Invalid. Must be a number greater than ${validations.min}")
                            return ValidationResultV3(
                                false,
                                context.getString(R.string.hra_validation_greater_than, validations.min)
                            )
                        }
                    }
                }catch (e: Exception){
                    Timber.d("$name Invalid. Invalid number")
                    return ValidationResultV3(
                        false,
                        context.getString(R.string.hra_validation_invalid_number)
                    )
                }
            }
            QuestionTypeV3.DatePicker -> {
                try {
                    // Only one source is parsed, by precedence biometric, then user, then profile.
                    // The user answer is used only when it has exactly one element, so two
                    // elements with no profile answer parse nothing and pass. The parsed date is
                    // discarded; only a thrown exception changes the result.
                    if (answer.biometricAnswer != null && answer.biometricAnswer?.count() != 0)
                    {
                        LocalDate.parse(
                            answer.biometricAnswer,
                            DateUtil2.hraStandardDateFormat
                        )//Biometrics

                    } else if (answer.userAnswer != null && answer.userAnswer?.count() == 1)
                    {
                        LocalDate.parse(
                            answer.userAnswer!![0],
                            DateUtil2.hraStandardDateFormat
                        )//User Input
                    } else if (answer.profileAnswer != null && answer.profileAnswer?.count() != 0)
                    {
                        LocalDate.parse(
                            answer.profileAnswer,
                            DateUtil2.hraStandardDateFormat
                        )
                    }
                }catch (e: Exception){
                    Timber.d("$name Invalid. Invalid date")
                    return ValidationResultV3(
                        false,
                        context.getString(R.string.hra_validation_invalid_date)
                    )
                }
            }
            else -> {}
        }

        // DropDown, RadioButton, Checkbox and Undefined reach here once the presence check has
        // passed, so they always pass.
        return ValidationResultV3(true, "")
    }

    fun getAnswer(questionHashMap: HashMap<String, HraV3Question>): SubmitAssessmentPageRequestAnswerV3?
    {
        return null
    }

    /**
     * Returns true unless a formula decides HIDE. A HIDE result also sets this question's
     * userAnswer to null.
     */
    fun isVisible(questionHashMap: HashMap<String, HraV3Question>, formulaAnswers: ArrayList<FormulaAnswer>): Boolean{
        // Known answers by question id, used to evaluate the show/hide formulas
        val answers = HashMap<String, ArrayList<String>>()

        // Entries with a null or empty answer list are skipped; for a repeated questionId the last
        // entry wins.
        formulaAnswers.forEach { if(it.answer != null && it.answer!!.size > 0) answers[it.questionId] = it.answer!! }

        // Display answers from the question map are applied after formulaAnswers, so for the same
        // id they replace the formula answer; questions with a null display answer leave any
        // earlier entry in place.
        questionHashMap.forEach {            val (formulaAnswer) = HraQuestionUtil.getDisplayAnswerSingle(it.value, false)

            if(formulaAnswer != null) answers[it.key] = arrayListOf(formulaAnswer)
        }

        if (formulas != null) {
            // Formulas are tried in list order and the first SHOW or HIDE returns at once; IGNORE
            // results and formulas without expressions fall through to the next.
            formulas.forEach{ formula ->
                if (!formula.expressions.isNullOrEmpty()) {
                    when (formula.getAction2(answers)){
                        ShowHideAction.SHOW -> return true
                        ShowHideAction.HIDE -> {
                            // Mutates the shared answer object, so a later validate of this
                            // question sees no user answer and, if it is required and has no other
                            // answer, fails as a required field.
                            if (answer.userAnswer != null) answer.userAnswer = null
                            return false
                        }
                        ShowHideAction.IGNORE -> Timber.d("Should this ever happen?")
                    }

                } else
                {
                    Timber.d("Unexpected")
                }
            }

        } else{
            Timber.d("No Formulas")
        }
        // Reached when formulas is null, empty, or none of them returned SHOW or HIDE.
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order here must match createFromParcel exactly. detail and answer are written inline with no
     * null marker, which their non-null types allow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(contentType)
        // writeStringList paired with createStringArrayList keeps a null features list null rather
        // than empty.
        parcel.writeStringList(features)
        detail.writeToParcel(parcel, flags)
        answer.writeToParcel(parcel, flags)
        parcel.writeString(unitType)
        // A 0/1 presence flag comes before the count, so null and empty formulas come back as
        // distinct values.
        if (formulas == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(formulas.count())
            formulas.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    class Creator : Parcelable.Creator<HraV3Question> {
        override fun createFromParcel(parcel: Parcel): HraV3Question {
            // The three readString()!! calls throw NullPointerException if a null was written. The
            // answer is read through the parcelize-generated creator, while detail and formulas
            // use their own CREATOR objects.
            return HraV3Question(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                contentType = parcel.readString()!!,
                features = parcel.createStringArrayList(),
                detail = QuestionDetail.CREATOR.createFromParcel(parcel),
                answer = parcelableCreator<HraAnswer>().createFromParcel(parcel),
                unitType = parcel.readString(),
                formulas = if (parcel.readInt() == 0) null else {
                    // Read only after a presence flag of 1; the count sizes the list and sets how
                    // many formulas are read.
                    val listCount = parcel.readInt()
                    ArrayList<HraFormula>(listCount).also{ list ->
                        repeat(listCount){ list.add(HraFormula.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<HraV3Question?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so Android can find the creator when reading this type from a
         * Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<HraV3Question> = Creator()
    }
}
