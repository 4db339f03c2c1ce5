/*
 * Composable wrapper that passes the data model, the callback receiving a picked file's Uri and
 * display name, and the picker-opening callback to SRUploadPlaceHolder.
 */
package com.cylarix.cylarix.view4.selfReport

import android.net.Uri
import androidx.compose.runtime.Composable

@Composable
internal fun SelfReportUploadPicker(
    data: SelfReportDataModel,
    filePicked: (filePath: Uri, displayFileName: String) -> Unit,
    showAttachmentPicker: () -> Unit,
) {
    SRUploadPlaceHolder(
        data = data,
        filePicked = filePicked,
        showAttachmentPicker = showAttachmentPicker,
    )
}
