/*
 * A deprecated job that reads bucketed data for the aggregate types saved in the fit.prefs
 * preferences. It covers the last 180 days and fails when none of those types is accessible.
 */
package com.belnovel.mobile.aggregator.fit

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.belnovel.mobile.aggregator.AggregatorException

import java.time.LocalDate

@Suppress("DEPRECATION")
@Deprecated("Use SummaryWorker instead", ReplaceWith("SummaryWorker"))
internal class HistoryWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            // Names stored under aggregate are mapped through dataTypeLookup. Unknown names are
            // dropped, and a missing set becomes an empty set.
            val aggregateTypes = applicationContext.getSharedPreferences("fit.prefs", Context.MODE_PRIVATE)
                .getStringSet("aggregate", setOf())
                ?.mapNotNull { dataTypeLookup[it] }
                ?.toSet() ?: setOf()

            // Only types whose access value is true are kept.
            val hasAccess = BelnovelFitManager.hasDataAccess(aggregateTypes).filter { it.value }
            val dataAccess = hasAccess.keys

            if (dataAccess.isEmpty()) {
                val errorMessage = "Permissions not granted for aggregator data types"
                BelnovelFitManager.onError(
                    AggregatorException(errorMessage, UnsupportedOperationException(errorMessage), false),
                )
                // The error is reported as not resolvable before the job fails.
                return Result.failure()
            }

            // Going from minusDays(179) through today covers 180 calendar days, today included.
            BelnovelFitManager.readBucket(
                dataAccess,
                LocalDate.now().minusDays(179),
                LocalDate.now(),
            )

            return Result.success()
        } catch (e: Exception) {
            // Any exception goes to onError, and the job fails.
            BelnovelFitManager.onError(e)
        }
        return Result.failure()
    }
}
