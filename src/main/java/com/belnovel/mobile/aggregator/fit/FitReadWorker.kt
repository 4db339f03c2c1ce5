/*
 * Runs in the background and reads one data type over a time range. It takes the start, end and
 * type name from its input data, checks access, and then asks BelnovelFitManager to read.
 */
package com.belnovel.mobile.aggregator.fit

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.belnovel.mobile.aggregator.AggregatorException

internal class FitReadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            // -1 is the default when a time key is missing, so it marks invalid input.
            val start = inputData.getLong("start_time", -1L)
            val end = inputData.getLong("end_time", -1L)
            val dataType = inputData.getString("data_type")

            // A missing type name looks up the empty string, so a missing or unknown name yields
            // null and falls through to failure.
            val aggregateDataType = dataTypeLookup[dataType ?: ""]

            if (start == -1L || end == -1L) {
                val errorMessage = "Invalid start time $start or invalid end time $end"
                BelnovelFitManager.onError(AggregatorException(errorMessage))
                return Result.failure()
            } else if (aggregateDataType != null) {
                val hasPermission = BelnovelFitManager.hasDataAccess(setOf(aggregateDataType))[aggregateDataType] ?: false
                // Without access, the type is unsubscribed and the job fails, which WorkManager
                // does not retry.
                if (!hasPermission) {
                    BelnovelFitManager.unsubscribe(aggregateDataType)
                    return Result.failure()
                }
                BelnovelFitManager.read(setOf(aggregateDataType), start, end)

                return Result.success()
            }
        } catch (e: Exception) {
            // Any exception is reported to the manager, and the job ends as a failure.
            BelnovelFitManager.onError(e)
        }
        return Result.failure()
    }
}
