/*
 * Holds the setup that Gson reads from JSON, including the submissions as SelfReportSubmissionDto
 * items. The three has-methods scan submissionFields to decide which inputs apply, and each one
 * answers independently of the others.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * An empty submissionFields makes hasAttachment, hasComment and hasCheckbox all false.
 */
@Keep
data class SelfReportSubmissionSetupDto(
    @SerializedName("Flags") val flags: ArrayList<String>,
    @SerializedName("SubmissionFields") val submissionFields: ArrayList<String>,
    @SerializedName("Instructions") val instructions: String?,
    @SerializedName("CheckboxText") val checkboxText: String?,
    @SerializedName("RequiredSubmissionCount") val requiredSubmissionCount: Int,
    @SerializedName("Submissions") val submissions: ArrayList<SelfReportSubmissionDto>
) {
    // Field names are matched case-insensitively
    fun hasAttachment(): Boolean =
        submissionFields.any { it.lowercase() == "attachment" }

    /**
     * An entry such as "Comment" or "COMMENT" lowercases to "comment" and makes this true.
     */
    fun hasComment(): Boolean =
        submissionFields.any { it.lowercase() == "comment" }

    /**
     * With the fields ["Attachment", "Checkbox"], this returns true while hasComment returns
     * false.
     */
    fun hasCheckbox(): Boolean =
        submissionFields.any { it.lowercase() == "checkbox" }
}
