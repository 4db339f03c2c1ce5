/*
 * Adapts a PermissionsHandler to the function type the delegate calls, passing the map from data
 * type to granted flag straight to onResults.
 */
package com.belnovel.mobile.aggregator.fit

import com.google.android.gms.fitness.data.DataType
import com.belnovel.mobile.aggregator.AggregatorManager

internal class PermissionsResultForwarder(
    private val listener: AggregatorManager.PermissionsHandler<DataType>
) : (Map<DataType, Boolean>) -> Unit {
    override fun invoke(results: Map<DataType, Boolean>) {
        listener.onResults(results)
    }
}
