package com.cylarix.cylarix.view4.selfReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Shows an already picked file from its local uri and name; removeFilePicked is passed unchanged
 * to SRUploadImage.
 */
private class SelfReportUploadImageItem(
    private val localUploadUri: String,
    private val localUploadFileName: String,
    private val removeFilePicked: () -> Unit,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope){
        SRUploadImage(
            localUploadUri = localUploadUri,
            localUploadFileName = localUploadFileName,
            removeFilePicked = removeFilePicked
        )
    }
}
