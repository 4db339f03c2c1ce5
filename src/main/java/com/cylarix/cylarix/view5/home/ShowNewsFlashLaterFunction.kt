/*
 * Adapts HomeViewModel.showNewsFlashLater into a (String) -> Unit callback that forwards the
 * flash.
 */
package com.cylarix.cylarix.view5.home

internal class ShowNewsFlashLaterFunction(val viewModel: HomeViewModel) : (String) -> Unit {
    override fun invoke(flash: String) {
        viewModel.showNewsFlashLater(flash)
    }
}
