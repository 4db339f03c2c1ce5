/*
 * Chooses the single value to show for a question from its biometric, user and profile answers,
 * with the order of preference depending on whether the assessment has been submitted.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion

import com.cylarix.cylarix.network1.v3Hra.hra.HraAnswer
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question

class HraQuestionUtil {

    /*
       Before submission a biometric answer wins and is read-only.
       After submission the user's single answer wins and nothing is read-only.
    * */
    companion object {
        /**
         * Casts question.answer to HraAnswer, so any other type throws. A user answer counts only
         * when its list holds exactly one entry, and the profile answer comes last in both orders.
         * With nothing usable it returns an empty string rather than null.
         */
        fun getDisplayAnswerSingle(question: HraV3Question, submitted: Boolean): GetAnswerResult {
            val answer = question.answer as HraAnswer
            if (!submitted) {
                if (answer.biometricAnswer != null) {
                    return GetAnswerResult(answer.biometricAnswer,true)
                }
                if (answer.userAnswer != null && answer.userAnswer!!.size == 1) {
                    return GetAnswerResult(answer.userAnswer!![0],false)
                }
                if (answer.profileAnswer != null) {
                    return GetAnswerResult(answer.profileAnswer,false)
                }
            } else {
                if (answer.userAnswer != null && answer.userAnswer!!.size == 1) {
                    return GetAnswerResult(answer.userAnswer!![0],false)
                }
                if (answer.biometricAnswer != null) {
                    return GetAnswerResult(answer.biometricAnswer,false)
                }
                if (answer.profileAnswer != null) {
                    return GetAnswerResult(answer.profileAnswer,false)
                }
            }
            return GetAnswerResult("",false)
        }
    }
}
