/*
 * Maps profile answers from the network layer into UI values, either one answer at a time or by
 * pulling the first and last name out of a list. The object keeps no state, so its calls can be
 * made in any order.
 */
package com.cylarix.cylarix.view5.account.profile

import com.cylarix.cylarix.network2.ProfileItemAnswer2
import com.cylarix.cylarix.network2.ProfileQuestionType

object ProfileQuestionHelper {

    fun getDisplayAnswers(
        profileAnswers: ArrayList<ProfileItemAnswer2>,
        isEmployee: Boolean
    ): ArrayList<UIProfileAnswer> {

        var displayAnswers = ArrayList<UIProfileAnswer>()


        return displayAnswers
    }

    /**
     * Throws if displayOrder or isReadOnly is null, while a null userAnswer becomes an empty
     * string; the type is always UNDEFINED.
     */
    fun ApiAnswerToUI(question: ProfileItemAnswer2): UIProfileAnswer {

        return UIProfileAnswer(
            type = ProfileQuestionType.UNDEFINED,
            order = question.displayOrder!!,
            readOnly = question.isReadOnly!!,
            answer = question.userAnswer ?: ""
        )



    }

    fun UiAnswerToApi() {

    }

    fun getBasicUserData(profileAnswers: ArrayList<ProfileItemAnswer2>): BasicUserData {

        // The first exact field-name match wins, and a missing name yields an empty string.
        val firstNameAnswer = profileAnswers.firstOrNull { it.fieldName == "FirstName" }
        val lastNameAnswer = profileAnswers.firstOrNull { it.fieldName == "LastName" }

        return BasicUserData(
            firstName = firstNameAnswer?.userAnswer ?: "",
            lastName = lastNameAnswer?.userAnswer ?: ""
        )

    }

}
