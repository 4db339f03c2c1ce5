/*
 * Gson serializes this under capitalized JSON keys, and each of its three fields may be null.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class SelfReportPostSubmissionBody(
    @SerializedName("Comment") val comment: String?,
    @SerializedName("CheckboxChecked") val checkboxChecked: Boolean?,
    @SerializedName("S3Key") val s3Key: String?
)
