package com.cylarix.cylarix.view4.selfReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * comment is fixed when the item is built; the shown text changes only when a new item gets the
 * updated value.
 */
private class SelfReportCommentItem(
    private val data: SelfReportDataModel,
    private val comment: String,
    private val updateComment: (String) -> Unit
) {
    @Composable
    fun invoke(itemScope: LazyItemScope){
        SRComment(
            data = data,
            comment = comment,
            updateComment = updateComment
        )
    }
}
