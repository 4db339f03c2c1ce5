/*
 * At startup, checks whether the Health Connect SDK is available on the device, and then either
 * schedules the periodic sync worker or disconnects.
 */
package com.belnovel.mobile.aggregator.connect

import android.content.Context

import androidx.health.connect.client.HealthConnectClient

import com.belnovel.common.BelnovelLog
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any exception other than cancellation, including from the status check, is logged and not rethrown.
 */
internal suspend fun BelnovelHealthConnect.initializeFromContext(context: Context) {
    try {
        val status = BelnovelHealthConnect.getPlatformStatus(context)
        if (status == HealthConnectClient.SDK_AVAILABLE) {
            enqueuePeriodicSyncWorker()
        } else {
            BelnovelLog.i("Health Connect not available")
            disconnect()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        BelnovelLog.e(e)
    }
}
