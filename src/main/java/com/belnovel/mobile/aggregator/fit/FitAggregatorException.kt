/*
 * Wraps a Play services Status as an AggregatorException, taking the message and the resolution
 * flag from that Status.
 */
package com.belnovel.mobile.aggregator.fit

import android.app.Activity

import com.google.android.gms.common.api.Status
import com.belnovel.mobile.aggregator.AggregatorException

internal class FitAggregatorException(
    val status: Status,
    override val cause: Throwable? = null,
) : AggregatorException(status.statusMessage, hasResolution = status.hasResolution()) {
    override fun handleResolution(activity: Activity, requestCode: Int): Boolean {
        if (hasResolution) {
            // Launches the Status's own resolution flow, whose result comes back to the activity
            // under requestCode; the parent's result is still returned.
            status.startResolutionForResult(activity, requestCode)
        }
        return super.handleResolution(activity, requestCode)
    }
}
