/*
 * Function object passing each message string unchanged to the view model's
 * displaySnackBarMessage.
 */
package com.cylarix.cylarix.view5.activityDetail

class SnackBarMessageHandler(private val viewModel: ActivityDetailViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.displaySnackBarMessage(message)
    }
}
