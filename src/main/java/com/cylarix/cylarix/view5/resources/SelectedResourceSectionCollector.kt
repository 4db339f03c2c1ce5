/*
 * Passes the view model's shared UI events to a collector built from the given context, suspending
 * while it collects.
 */
package com.cylarix.cylarix.view5.resources

import android.content.Context

suspend fun collectSelectedResourceFlows (resourcesViewModel: ResourcesViewModel, context: Context) {
    resourcesViewModel.sharedFlow.collect(UiFlowCollector(context))
}
