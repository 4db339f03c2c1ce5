/*
 * Composable header for the self-report that renders SRInstructions from the data model.
 */
package com.cylarix.cylarix.view4.selfReport

import androidx.compose.runtime.Composable

@Composable
internal fun SelfReportHeader(
    data: SelfReportDataModel
) {
    SRInstructions(data)
}
