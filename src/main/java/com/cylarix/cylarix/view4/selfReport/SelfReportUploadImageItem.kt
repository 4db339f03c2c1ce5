/*
 * Composable wrapper that hands the uploaded file's local Uri string, its name and the remove
 * callback to SRUploadImage, all of them non-null.
 */
package com.cylarix.cylarix.view4.selfReport

import androidx.compose.runtime.Composable

@Composable
internal fun SelfReportUploaded(
    localUploadUri: String,
    localUploadFileName: String,
    removeFilePicked: () -> Unit,
) {
    SRUploadImage(
        localUploadUri = localUploadUri,
        localUploadFileName = localUploadFileName,
        removeFilePicked = removeFilePicked
    )
}
