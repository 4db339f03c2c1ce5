package com.cylarix.cylarix.network3

import androidx.annotation.Keep

/**
 * Dates stay raw strings here; only Id, Status and SubmitDate are non-null.
 */
@Keep
data class SelfReportSubmissionDto(
    val Id: String,
    val AttachmentName: String?,
    val AttachmentUrl: String?,
    val Status: String,
    val SubmissionComment: String?,
    val ReviewerComment: String?,
    val SubmitDate: String,
    val ReviewedDate: String?
)
