package com.belnovel.mobile.aggregator

import android.app.Activity
import android.content.IntentSender

/** A generic exception that's thrown by an Aggregator when it encounters a problem */
open class AggregatorException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null, val hasResolution: Boolean = false): Exception(message, cause) {
    /**
     * A stub to allow children to optionally implement this option
     */
    @Throws(IntentSender.SendIntentException::class)
    open fun handleResolution(activity: Activity, requestCode: Int): Boolean = hasResolution
}
