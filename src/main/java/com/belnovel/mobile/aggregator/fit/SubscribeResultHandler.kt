/*
 * Checks each per-type subscribe task once the batch completes: it ignores successes and sends
 * each failure's exception to BelnovelFitManager.onError, so one failed type does not hide the
 * others.
 */
package com.belnovel.mobile.aggregator.fit

import com.google.android.gms.tasks.Task

internal object SubscribeResultHandler: (List<Task<*>>) -> Unit {
    override fun invoke(task: List<Task<*>>) {
        for (subscribeTask in task) {
            when (subscribeTask.isSuccessful) {
                false -> {
                    subscribeTask.exception?.let(BelnovelFitManager::onError)
                }
                true -> Unit
            }
        }
    }
}
