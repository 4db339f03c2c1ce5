/*
 * Composable that lists the program's documents through ProgramDocumentsColumn, asking for the
 * self-report document type.
 */
package com.cylarix.cylarix.view4.selfReport

import androidx.compose.runtime.Composable

@Composable
internal fun SelfReportSubmissionDocuments(
    data: SelfReportDataModel
) {
    ProgramDocumentComponents.ProgramDocumentsColumn(
        data.program,
        ProgramDocumentComponents.DocumentType.SelfReport
    )
}
