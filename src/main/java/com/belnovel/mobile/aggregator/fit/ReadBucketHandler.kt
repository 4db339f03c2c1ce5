/*
 * Success callback for bucket reads: it condenses all routines into one summary with
 * Record.createSummary and hands that to the current listener, if any.
 */
package com.belnovel.mobile.aggregator.fit

import com.belnovel.mobile.record.Record
import com.belnovel.mobile.record.Routine

internal object ReadBucketHandler : (List<Routine>) -> Unit {
    override fun invoke(routines: List<Routine>) {
        BelnovelFitManager.listener?.onRecords(
            Record.createSummary(routines)
        )
    }
}
