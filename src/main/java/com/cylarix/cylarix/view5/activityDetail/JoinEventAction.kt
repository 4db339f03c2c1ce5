/*
 * No-argument function object that triggers the view model's joinEvent each time it is invoked.
 */
package com.cylarix.cylarix.view5.activityDetail

class JoinEventAction(private val viewModel: ActivityDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.joinEvent()
    }
}
