package com.cylarix.cylarix.network2

import java.util.ArrayList

data class UserAnswerClean (
    val Id : String,
    val FieldName : String,
    val InputLabel : String,
    val DisplayOrder : Int,
    val InputType: String,
    val IsHidden : Boolean,
    var UserAnswer : String?,
    var Validations : ArrayList<CleanValidation>?,
    val TranslatedOptions : ArrayList<TranslatedOptionClean>
) {
    /**
     * Matching is exact and case-sensitive, so "Date" or an unknown type maps to UNDEFINED rather
     * than failing.
     */
    fun getInputTypeEnum() : ProfileQuestionType {
        return when(InputType){
            "dropdown" -> ProfileQuestionType.DROPDOWN
            "date" -> ProfileQuestionType.DATE
            "text" -> ProfileQuestionType.TEXT
            "email" -> ProfileQuestionType.EMAIL
            else -> ProfileQuestionType.UNDEFINED
        }
    }
}
