package com.belnovel.mobile.aggregator.connect

import com.belnovel.mobile.aggregator.AggregatorException

/**
 * A Health Connect operation failed; [cause] holds the underlying error.
 */
class HealthConnectException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    AggregatorException(message, cause)
