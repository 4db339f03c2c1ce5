package com.cylarix.cylarix.network1.v3Hra

/**
 * Wrapper class for the payload of [HealthSubmissionsResponse].
 */
data class HealthSubmissionsResponseData(
    val Submissions: Submissions?
)
