/*
 * Wraps the setup DTO under a JSON "Data" key for Gson.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class SelfReportSubmission(
    @SerializedName("Data") val data: SelfReportSubmissionSetupDto,
)
