/*
 * Composable wrapper around SRComment that passes a null comment on as an empty string.
 */
package com.cylarix.cylarix.view4.selfReport

import androidx.compose.runtime.Composable

@Composable
internal fun SelfReportComment(
    data: SelfReportDataModel,
    comment: String?,
    updateComment: (String) -> Unit
) {
    SRComment(
        data = data,
        comment = comment ?: "",
        updateComment = updateComment
    )
}
