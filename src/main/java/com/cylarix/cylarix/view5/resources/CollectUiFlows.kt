/*
 * Loads the view model's initial data first, then hands every shared-flow event to a
 * UiFlowCollector.
 */
package com.cylarix.cylarix.view5.resources

import android.content.Context

internal suspend fun collectUiFlows(viewModel: ResourcesViewModel, context: Context) {
    viewModel.getInitialData()
    viewModel.sharedFlow.collect(UiFlowCollector(context))
}
