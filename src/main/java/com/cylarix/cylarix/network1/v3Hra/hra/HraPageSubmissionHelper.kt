/*
 * Builds the list of answers to submit for one page by comparing an original and an updated copy
 * of that page. Both pages are first indexed by question id, then each question of the updated
 * page is checked for visibility against the updated questions and the formula answers, and hidden
 * ones are skipped. For each visible question, getQuestionDiff decides whether it is sent and with
 * what answer.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

import com.cylarix.cylarix.view5.hra.hra.hraQuestion.HraQuestionUtil

import timber.log.Timber

class HraPageSubmissionHelper {

    companion object {

        fun getPageUpdate(
            originalPageV3: HraPageV3,
            updatedPageV3: HraPageV3,
            formulaAnswers: ArrayList<FormulaAnswer>
        ): ArrayList<HraPageUpdateQuestion> {

            // Keyed by id, so if two questions share an id the later one replaces the earlier in
            // the map.
            val originalQuestionMap = hashMapOf<String, HraV3Question>()
            originalPageV3.contents.forEach {
                originalQuestionMap[it.id] = it
            }

            val updatedQuestionMap = hashMapOf<String, HraV3Question>()
            updatedPageV3.contents.forEach {
                updatedQuestionMap[it.id] = it
            }

            val result = arrayListOf<HraPageUpdateQuestion>()

            // Walks the updated page, so the result follows its order and a question found only in
            // the original page is never sent.
            for (q in updatedPageV3.contents) {
                if (!q.isVisible(updatedQuestionMap, formulaAnswers)) {
                    Timber.d("Question: ${q.id} is not visible")
                    continue
                }
                val diff = getQuestionDiff(originalQuestionMap[q.id], updatedQuestionMap[q.id])
                if (diff.include) {
                    result.add(
                        HraPageUpdateQuestion(
                            q.id,
                            diff.answer,
                            diff.isMultipleAnswer
                        )
                    )
                } else {
                    Timber.d("Skip Question: ${q.id}")
                }
            }
            return result
        }

        private fun getQuestionDiff(
            originalQuestion: HraV3Question?,
            updatedQuestion: HraV3Question?
        ): QuestionDiff {
            // A question missing from either page is left out of the result.
            if (originalQuestion == null || updatedQuestion == null) {
                return QuestionDiff(false, null, false)
            }
            val orignalUserAnswer = originalQuestion.answer.userAnswer
            val updatedUserAnswer = updatedQuestion.answer.userAnswer
            // A userAnswer on either side includes the question, even if the updated one is null,
            // so a cleared answer is sent as null. Only a Checkbox original is marked
            // multiple-answer.
            if (orignalUserAnswer != null || updatedUserAnswer != null) {
                return QuestionDiff(true, updatedUserAnswer, originalQuestion.questionType == QuestionTypeV3.Checkbox)
            } else {
                // With no userAnswer on either side, a null or blank display answer leaves the
                // question out; otherwise it is sent as a one-item list.
                val (displayAnswer, _) = HraQuestionUtil.getDisplayAnswerSingle(updatedQuestion, false)
                if (displayAnswer == null || displayAnswer.trim().isEmpty()) {
                    return QuestionDiff(false, null, false)
                } else {
                    return QuestionDiff(true, arrayListOf(displayAnswer), false)
                }
            }
        }
    }
}
