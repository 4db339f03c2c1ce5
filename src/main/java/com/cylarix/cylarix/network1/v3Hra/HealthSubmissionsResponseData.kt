package com.cylarix.cylarix.network1.v3Hra

import com.google.gson.annotations.SerializedName

/**
 * Wrapper class for the payload of [HealthSubmissionsResponse].
 */
data class HealthSubmissionsResponseData(
    @SerializedName("Submissions") val submissions: Submissions?
)
