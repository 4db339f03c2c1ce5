/*
 * Runs a WorkManager coroutine job that pulls health changes and daily summaries through the
 * client. Without background read permission, and only while subscriptions exist, it becomes a
 * foreground service and repeats both sync calls with a pause after each round until the job is
 * cancelled. With that permission it runs the two calls once and ends. Sync errors are logged and
 * swallowed, so every run that returns reports success. The foreground notification comes from the
 * subscription configuration or, when that is null, from a default built on a shared channel under
 * a per-process random id.
 */
package com.belnovel.mobile.aggregator.connect

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.NotificationParams
import java.security.SecureRandom
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.combine

/**
 * The client defaults to the shared instance for this context; passing another one replaces it.
 */
class SyncWorker @JvmOverloads constructor(
    context: Context,
    workerParams: WorkerParameters,
    internal val belnovelClient: BelnovelHealthConnect = BelnovelHealthConnect.getInstance(context)
): CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Background Read Permission has not been granted
        if (!belnovelClient.hasBackgroundReadPermission()) {
            // first() completes only when the block returns, which happens only for an empty
            // subscription list; otherwise the block loops below until cancelled.
            belnovelClient.currentSubscriptions.combine(
                BelnovelHealthConnect.subscriptionConfigurationFlow
            ) { subscriptions, configuration ->
                // If there are no subscriptions bail out of doing the work and return success
                if (subscriptions.isEmpty()) return@combine Result.success()

                // A null configuration or null params leads to the default notification in
                // asForegroundInfo.
                val notificationParams = configuration?.notificationParams
                setForeground(asForegroundInfo(
                    notificationParams,
                    this@SyncWorker.applicationContext
                ))

                while (true) {
                    try {
                        // Daily summary sync runs after change sync; an exception from the first
                        // skips the second for this round.
                        belnovelClient.syncChanges()
                        belnovelClient.syncDailySummary()
                    } catch (e: Exception) {
                        BelnovelLog.e(e)
                        BelnovelLog.w("Encountered exception while syncing. SyncWorker will try again in the future.")
                    }
                    // Example: a configured 60000 ms is below 900000 ms, so it is logged here and
                    // raised by max below; 1800000 ms is kept as is.
                    val refreshDuration = configuration?.refreshDuration?.toMillis() ?: DEFAULT_REFRESH

                    if (refreshDuration < DEFAULT_REFRESH) { BelnovelLog.i( "Refresh threshold is below ${DEFAULT_REFRESH} millis. Using ${DEFAULT_REFRESH}") }

                    delay(max(configuration?.refreshDuration?.toMillis() ?: DEFAULT_REFRESH, DEFAULT_REFRESH))
                }
            }.first()
            return Result.success()
        }

        // Permission is granted, so one pass suffices and no foreground notification is needed.
        try {
            belnovelClient.syncChanges()
            belnovelClient.syncDailySummary()
        } catch (e: Exception) {
            BelnovelLog.e(e)
            BelnovelLog.w("Encountered exception while syncing. SyncWorker will try again in the future.")
        }

        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Reads the configuration at call time rather than the flow.
        return asForegroundInfo(BelnovelHealthConnect.subscriptionConfiguration?.notificationParams, applicationContext)
    }

    companion object {

        // Minimum refresh interval in milliseconds
        private const val DEFAULT_REFRESH = 900000L

        /**
         * Chosen once per process and reused by every default notification.
         */
        private val randomNotificationId: Int by lazy { SecureRandom().nextInt() }
        /**
         * Channel id and name are the same string; IMPORTANCE_NONE keeps the notification silent.
         */
        private val notificationChannel: NotificationChannel by lazy {
            NotificationChannel(
                "belnovel-health-connect-notifications",
                "belnovel-health-connect-notifications",
                NotificationManager.IMPORTANCE_NONE
            )
        }

        internal fun asForegroundInfo(params: NotificationParams?, context: Context): ForegroundInfo {

            val notificationParams = params ?: NotificationParams(randomNotificationId, createNotification(context))

            // On API 34 and up the health type requires ACTIVITY_RECOGNITION, else it falls back
            // to data sync; older APIs always use data sync.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (context.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                    ForegroundInfo(notificationParams.id, notificationParams.notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH)
                } else {
                    BelnovelLog.w("android.permission.ACTIVITY_RECOGNITION has not been granted. Falling back to FOREGROUND_SERVICE_TYPE_DATA_SYNC")
                    ForegroundInfo(notificationParams.id, notificationParams.notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                }
            } else {
                ForegroundInfo(notificationParams.id, notificationParams.notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            }
        }

        private fun createNotification(context: Context): Notification {
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!
            // Creates the channel only when an equal one is not already registered.
            if (!notificationManager.notificationChannels.contains(notificationChannel)) {
                notificationManager.createNotificationChannel(notificationChannel)
            }
            return NotificationCompat.Builder(context, notificationChannel.id)
                .setContentText("Syncing with Health Connect")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .build()
        }
    }
}
