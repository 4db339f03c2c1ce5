/*
 * A no-argument callback that asks the view model to remove its attachment.
 */
package com.cylarix.cylarix.view4.challengeDetail

class MessageBoardScreenRemoveAttachment(private val viewModel: MessageBoardViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.removeAttachment()
    }
}
