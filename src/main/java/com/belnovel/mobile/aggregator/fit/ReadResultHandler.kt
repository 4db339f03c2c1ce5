/*
 * Success callback for multi-type reads: it walks each per-type task in order. Each success
 * becomes its own onRecords summary, and each failure's exception goes to
 * BelnovelFitManager.onError.
 */
package com.belnovel.mobile.aggregator.fit

import com.google.android.gms.tasks.Task
import com.belnovel.mobile.record.Record

internal object ReadResultHandler: (List<Task<List<Record>>>) -> Unit {
    override fun invoke(readTasks: List<Task<List<Record>>> ) {
        for (readTask in readTasks) {
            when (readTask.isSuccessful) {
                true -> {
                    BelnovelFitManager.listener?.onRecords(Record.createSummary(readTask.result))
                }
                false -> {
                    readTask.exception?.let(BelnovelFitManager::onError)
                }
            }
        }
    }
}
