/*
 * Schedules a SummaryWorker over the six days that end yesterday, tagged with the shared fit work
 * tag.
 */
package com.belnovel.mobile.aggregator.fit

import android.content.Context

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.time.LocalDate

internal class FitReconcileWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {

        // Example: run on the 10th, fromDate is the 4th and toDate is the 9th. Both are ISO
        // strings that SummaryWorker parses with LocalDate.parse.
        val inputData = Data.Builder()
            .putString("fromDate", LocalDate.now().minusDays(6).toString())
            .putString("toDate", LocalDate.now().minusDays(1).toString())
            .build()

        val workRequest = OneTimeWorkRequestBuilder<SummaryWorker>()
            .setInputData(inputData)
            .addTag("BELNOVEL_FIT_WORK")
            .build()
        WorkManager.getInstance(applicationContext).enqueue(workRequest)

        // The same dates are also returned as this job's output data.
        return Result.success(inputData)
    }
}
