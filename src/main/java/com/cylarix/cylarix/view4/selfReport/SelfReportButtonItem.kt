package com.cylarix.cylarix.view4.selfReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network2.SelfReportBody

/**
 * comment, checkBoxChecked and localUploadFileName are fixed when this item is built, and SRButton
 * sees only those values. Build a new item whenever any of them changes.
 */
private class SelfReportButtonItem(
    private val data: SelfReportDataModel,
    private val comment: String,
    private val checkBoxChecked: Boolean,
    private val submitReport: (SelfReportBody) -> Unit,
    private val localUploadFileName: String,
    private val onSheetClick: () -> Unit,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope){
        SRButton(
            data = data,
            comment = comment,
            checkBoxChecked = checkBoxChecked,
            submitReport = submitReport,
            localUploadFileName = localUploadFileName,
            onSheetClick = onSheetClick
        )
    }
}
