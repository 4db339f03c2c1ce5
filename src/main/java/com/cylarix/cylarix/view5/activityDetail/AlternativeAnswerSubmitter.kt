/*
 * Function object forwarding each answer string unchanged to the view model's
 * submitAlternativeAnswer.
 */
package com.cylarix.cylarix.view5.activityDetail

class AlternativeAnswerSubmitter(private val viewModel: ActivityDetailViewModel) :
    (String) -> Unit {
    override fun invoke(answer: String) {
        viewModel.submitAlternativeAnswer(answer)
    }
}
