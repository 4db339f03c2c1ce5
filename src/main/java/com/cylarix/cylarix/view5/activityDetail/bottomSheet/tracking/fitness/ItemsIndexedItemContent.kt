/*
 * Adapts an untyped item list into a composable LazyItemScope item-content function: for each
 * index it takes that element and renders FitnessTrackerEntryComponent with the shared unit name
 * and edit callback.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption

private class ItemsIndexedItemContent(
    private val items: List<Any?>,
    private val unitName: String,
    private val editFitnessEntry: (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast fails for any element that is null or not a SimpleFitnessTrackerEntry, and
        // indexing fails outside 0 until items.size.
        FitnessTrackerEntryComponent(
            entry = items[index] as SimpleFitnessTrackerEntry,
            unitName = unitName,
            editFitnessEntry = editFitnessEntry
        )
    }
}
