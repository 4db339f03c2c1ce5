/*
 * No-argument function object that calls the view model's quit on every invocation.
 */
package com.cylarix.cylarix.view5.activityDetail

class QuitAction(private val viewModel: ActivityDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.quit()
    }
}
