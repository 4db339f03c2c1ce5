/*
 * Represents one profile question together with the user's answer, as parsed by Gson, and has no
 * Parcel support; getInputTypeEnum turns the raw input type string into a ProfileQuestionType.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class UserAnswerClean (
    @SerializedName("Id") val id : String,
    @SerializedName("FieldName") val fieldName : String,
    @SerializedName("InputLabel") val inputLabel : String,
    @SerializedName("DisplayOrder") val displayOrder : Int,
    @SerializedName("InputType") val inputType: String,
    @SerializedName("IsHidden") val isHidden : Boolean,
    @SerializedName("UserAnswer") var userAnswer : String?,
    @SerializedName("Validations") var validations : ArrayList<CleanValidation>?,
    @SerializedName("TranslatedOptions") val translatedOptions : ArrayList<TranslatedOptionClean>
) {
    /**
     * Matching is exact and case-sensitive, so "Date" or an unlisted string such as "checkbox"
     * gives UNDEFINED instead of failing.
     */
    fun getInputTypeEnum() : ProfileQuestionType {
        return when(inputType){
            "dropdown" -> ProfileQuestionType.DROPDOWN
            "date" -> ProfileQuestionType.DATE
            "text" -> ProfileQuestionType.TEXT
            "email" -> ProfileQuestionType.EMAIL
            else -> ProfileQuestionType.UNDEFINED
        }
    }
}
