package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Dates stay raw strings here; only id, status and submitDate are non-null.
 */
@Keep
data class SelfReportSubmissionDto(
    @SerializedName("Id") val id: String,
    @SerializedName("AttachmentName") val attachmentName: String?,
    @SerializedName("AttachmentUrl") val attachmentUrl: String?,
    @SerializedName("Status") val status: String,
    @SerializedName("SubmissionComment") val submissionComment: String?,
    @SerializedName("ReviewerComment") val reviewerComment: String?,
    @SerializedName("SubmitDate") val submitDate: String,
    @SerializedName("ReviewedDate") val reviewedDate: String?
)
