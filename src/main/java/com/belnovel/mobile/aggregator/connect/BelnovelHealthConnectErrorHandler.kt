/*
 * Coroutine exception handler that logs each uncaught exception and also offers it to the connect
 * object's _errors flow, so observers see failures as well as the log.
 */
package com.belnovel.mobile.aggregator.connect

import com.belnovel.common.BelnovelLog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class BelnovelHealthConnectErrorHandler(key: CoroutineExceptionHandler.Key, private val connect: BelnovelHealthConnect): AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            BelnovelLog.e(exception)
            connect._errors.tryEmit(exception)
        }
}
