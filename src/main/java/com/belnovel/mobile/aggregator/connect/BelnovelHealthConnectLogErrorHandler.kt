/*
 * Coroutine exception handler that only logs each uncaught exception and publishes it nowhere
 * else, so such failures surface only in the log.
 */
package com.belnovel.mobile.aggregator.connect

import com.belnovel.common.BelnovelLog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class BelnovelHealthConnectLogErrorHandler(key: CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            BelnovelLog.e(exception)
        }
}
