/*
 * Picks which stored answer a question should show, and whether that answer is read-only. The
 * choice depends on whether the assessment has been submitted.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion

import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question

class HraQuestionUtil {

    companion object {

        /**
         * Checks three sources in a fixed order and returns the first one found. A user answer
         * counts only when its list holds exactly one entry, so empty or multi-item lists fall
         * through. If no source applies, the result is non-readonly with an empty string value.
         */
        fun getDisplayAnswerSingle(question: HraV3Question, submitted: Boolean): GetAnswerResult {

            val answer = question.answer


            // Before submission the biometric value wins and is locked. For example, biometric
            // "120" with user ["130"] gives ("120", true).
            if (submitted.not()) {


                // After submission the same data gives ("130", false), because the user answer now
                // ranks first and nothing is read-only.
                if (answer.biometricAnswer != null) {
                    // not submitted yet, biometric answer
                    // first priority to return

                    return GetAnswerResult(answer.biometricAnswer, true)


                } else if (answer.userAnswer != null && answer.userAnswer!!.size == 1) {

                    // not submitted yet, user answer

                    return GetAnswerResult(answer.userAnswer!![0], false)


                } else if (answer.profileAnswer != null) {

                    // profile answer

                    return GetAnswerResult(answer.profileAnswer, false)
                }


            } else {
                // submitted


                if (answer.userAnswer != null && answer.userAnswer!!.size == 1) {
                    // submitted and userAnswer

                    return GetAnswerResult(answer.userAnswer!![0], false)


                } else if (answer.biometricAnswer != null) {
                    // submitted and biometricAnswer
                    // second priority to return

                    return GetAnswerResult(answer.biometricAnswer, false)


                } else if (answer.profileAnswer != null) {

                    // submitted and profileAnswer

                    return GetAnswerResult(answer.profileAnswer, false)
                }
            }


            // default

            return GetAnswerResult("", false)
        }


    }
}
