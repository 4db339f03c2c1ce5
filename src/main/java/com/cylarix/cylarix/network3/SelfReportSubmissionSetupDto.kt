package com.cylarix.cylarix.network3

import androidx.annotation.Keep

/**
 * An empty SubmissionFields makes hasAttachment, hasComment and hasCheckbox all false.
 */
@Keep
data class SelfReportSubmissionSetupDto(
    val Flags: ArrayList<String>,
    val SubmissionFields: ArrayList<String>,
    val Instructions: String?,
    val CheckboxText: String?,
    val RequiredSubmissionCount: Int,
    val Submissions: ArrayList<SelfReportSubmissionDto>
) {
    // Field names are matched case-insensitively
    fun hasAttachment(): Boolean =
        SubmissionFields.any { it.lowercase() == "attachment" }

    /**
     * lowercase() ignores the device locale, so "COMMENT" matches on any locale.
     */
    fun hasComment(): Boolean =
        SubmissionFields.any { it.lowercase() == "comment" }

    fun hasCheckbox(): Boolean =
        SubmissionFields.any { it.lowercase() == "checkbox" }
}
