/*
 * Reads bucketed data between two dates given as input strings. It covers step count plus every
 * subscribed aggregate type the user has granted access to. The manager can be passed in through
 * the constructor and defaults to the BelnovelFitManager object.
 */
package com.belnovel.mobile.aggregator.fit

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.fitness.data.DataType

import java.time.LocalDate

@Suppress("unused")
internal class SummaryWorker @JvmOverloads constructor(
    context: Context,
    workerParams: WorkerParameters,
    private val fitManager: BelnovelFitManager = BelnovelFitManager,
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            // Missing dates default to yesterday through today. A malformed string throws a parse
            // exception, which is caught below and ends as failure.
            val fromDate = inputData.getString(FROM_DATE_KEY)?.let {
                LocalDate.parse(it)
            } ?: LocalDate.now().minusDays(1)
            val toDate = inputData.getString(TO_DATE_KEY)?.let {
                LocalDate.parse(it)
            } ?: LocalDate.now()

            val hasAccess = fitManager.hasDataAccess(
                fitManager.currentSubscriptions().toSet(),
            )
            // Keeps only the entries whose access value is true.
            val accessMap = hasAccess.mapNotNull {
                if (it.value) {
                    it.key to it.value
                } else null
            }.toMap()
            val dataTypesWithAccess = accessMap.keys

            // Step count is always requested, even when it is not a subscription with granted
            // access; other types must be both accessible and in aggregateDataTypes.
            val aggregateTypes = setOf(DataType.TYPE_STEP_COUNT_DELTA) +
                dataTypesWithAccess.intersect(aggregateDataTypes)

            fitManager.readBucket(aggregateTypes, fromDate, toDate)

            return Result.success()
        } catch (e: Exception) {
            // Errors go to the BelnovelFitManager object, not to the fitManager passed in.
            BelnovelFitManager.onError(e)
        }
        return Result.failure()
    }

    companion object {
        const val FROM_DATE_KEY = "fromDate"
        const val TO_DATE_KEY = "toDate"
    }
}
