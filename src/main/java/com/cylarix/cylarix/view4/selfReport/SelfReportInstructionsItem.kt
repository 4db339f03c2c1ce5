package com.cylarix.cylarix.view4.selfReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy list item that renders the instructions for the given data.
 */
private class SelfReportInstructionsItem(
    private val data: SelfReportDataModel
) {
    @Composable
    fun invoke(itemScope: LazyItemScope){
        SRInstructions(data)
    }
}
