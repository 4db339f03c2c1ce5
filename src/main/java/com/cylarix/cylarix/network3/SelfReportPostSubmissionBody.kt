package com.cylarix.cylarix.network3

import androidx.annotation.Keep

/**
 * Every field is nullable, so any of the three may be sent unset.
 */
@Keep
data class SelfReportPostSubmissionBody(
    val Comment: String?,
    val CheckboxChecked: Boolean?,
    val S3Key: String?
)
