package com.cylarix.cylarix.view4.selfReport

import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Passes both callbacks unchanged to SRUploadPlaceHolder; filePicked receives the file's Uri and a
 * display name, while showAttachmentPicker takes no arguments.
 */
private class SelfReportUploadItem(
    private val data: SelfReportDataModel,
    private val filePicked: (filePath: Uri, displayFileName: String) -> Unit,
    private val showAttachmentPicker: () -> Unit,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope){
        SRUploadPlaceHolder(
            data = data,
            filePicked = filePicked,
            showAttachmentPicker = showAttachmentPicker,
        )
    }
}
