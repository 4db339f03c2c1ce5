package com.cylarix.cylarix.view4.selfReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * checkBoxChecked is fixed when the item is built; after toggleCheckbox runs, the new state shows
 * only in a rebuilt item.
 */
private class SelfReportCheckboxItem(
    private val data: SelfReportDataModel,
    private val checkBoxChecked: Boolean,
    private val toggleCheckbox: () -> Unit,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope){
        SRCheckbox(
            data = data,
            checkBoxChecked = checkBoxChecked,
            toggleCheckbox = toggleCheckbox
        )
    }
}
