/*
 * Turns Google Fit data update broadcasts into delayed FitReadWorker jobs. Nutrition updates are
 * widened to whole local days. Other types listed in instantDataTypes are read over their exact
 * update range, but only for inserts. Deletes, other operations and all other types schedule
 * nothing.
 */
package com.belnovel.mobile.aggregator.fit

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.DataUpdateNotification
import com.belnovel.common.BelnovelLog

import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS

internal class GoogleFitReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        BelnovelLog.i("Received Google Fit Notification")
        // This is null when the intent carries no update notification, and then nothing is
        // scheduled.
        val dataUpdateNotification = DataUpdateNotification.getDataUpdateNotification(intent)
        if (dataUpdateNotification != null) {
            if (dataUpdateNotification.dataType == DataType.TYPE_NUTRITION) {
                val dataType = dataUpdateNotification.dataType
                val source = dataUpdateNotification.dataSource
                // The start snaps to local midnight of the update's first day. For example, an
                // update starting at 14:30 on the 5th reads from 00:00 on the 5th.
                val startTime = Instant.ofEpochMilli(
                    dataUpdateNotification.getUpdateStartTime(MILLISECONDS),
                ).atZone(ZoneId.systemDefault())
                    .toLocalDate()
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli()
                // The end extends to 23:59:59 local time on the update's last day, so the whole of
                // each touched day is read again.
                val endTime = Instant.ofEpochMilli(
                    dataUpdateNotification.getUpdateEndTime(MILLISECONDS),
                ).atZone(ZoneId.systemDefault())
                    .toLocalDate()
                    .atTime(
                        23,
                        59,
                        59,
                    )
                    .atZone(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli()
                readUpdate(context, dataType, source, startTime, endTime)
            } else if (instantDataTypes.contains(dataUpdateNotification.dataType)) {
                when (dataUpdateNotification.operationType) {
                    // A deletion schedules no read.
                    DataUpdateNotification.OPERATION_DELETE ->
                        Unit

                    DataUpdateNotification.OPERATION_INSERT -> {
                        val dataType = dataUpdateNotification.dataType
                        val source = dataUpdateNotification.dataSource
                        // Inserts use the notified range as it is, in epoch milliseconds.
                        val startTime = dataUpdateNotification.getUpdateStartTime(MILLISECONDS)
                        val endTime = dataUpdateNotification.getUpdateEndTime(MILLISECONDS)
                        readUpdate(context, dataType, source, startTime, endTime)
                    }
                }
            }
        }
    }

    /**
     * Builds the input keys that FitReadWorker reads, keyed by the data type's name, which
     * dataTypeLookup resolves there.
     */
    internal fun readUpdate(context: Context, dataType: DataType, dataSource: DataSource, startTime: Long, endTime: Long) {
        val workManager = WorkManager.getInstance(context)
        val workBuilder = OneTimeWorkRequestBuilder<FitReadWorker>()
        val workData = Data.Builder()
            .putString("data_type", dataType.name)
            .putString("data_source", dataSource.streamIdentifier)
            .putLong("start_time", startTime - 1)
            .putLong("end_time", endTime)
            .build()
        val workRequest = workBuilder
            .setInputData(workData)
            .setInitialDelay(2, TimeUnit.SECONDS)
            .addTag("BELNOVEL_FIT_WORK")
            .build()

        workManager.enqueue(workRequest)
    }
}
