/*
 * Carries two Gson-mapped flags for health assessment eligibility and submission.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class HealthAssessmentData(
    @SerializedName("IsEligible") val isEligible: Boolean,
    @SerializedName("IsSubmitted") val isSubmitted: Boolean
)
