/*
 * No-argument function object that asks the view model to clear its snack bar message.
 */
package com.cylarix.cylarix.view5.activityDetail

class ClearSnackBarMessageAction(private val viewModel: ActivityDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearSnackBarMessage()
    }
}
