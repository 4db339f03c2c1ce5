/*
 * Composable wrapper that forwards its arguments to SRButton, turning a null comment into an empty
 * string, while the upload file name is passed through still nullable.
 */
package com.cylarix.cylarix.view4.selfReport

import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network2.SelfReportBody

@Composable
internal fun SelfReportSubmitButton(
    data: SelfReportDataModel,
    comment: String?,
    checkBoxChecked: Boolean,
    submitReport: (SelfReportBody) -> Unit,
    localUploadFileName: String?,
    onSheetClick: () -> Unit,
) {
    SRButton(
        data = data,
        comment = comment ?: "",
        checkBoxChecked = checkBoxChecked,
        submitReport = submitReport,
        localUploadFileName = localUploadFileName,
        onSheetClick = onSheetClick
    )
}
