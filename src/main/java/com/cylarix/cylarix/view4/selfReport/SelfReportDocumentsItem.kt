package com.cylarix.cylarix.view4.selfReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lists the documents of data.program, requested with DocumentType.SelfReport rather than any
 * other document type.
 */
private class SelfReportDocumentsItem(
    private val data: SelfReportDataModel
) {
    @Composable
    fun invoke(itemScope: LazyItemScope){
        ProgramDocumentComponents.ProgramDocumentsColumn(
            data.program,
            ProgramDocumentComponents.DocumentType.SelfReport
        )
    }
}
