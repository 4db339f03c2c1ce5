package com.cylarix.cylarix.network1.v3Hra

/**
 * API response class for health submissions.
 */
data class HealthSubmissionsResponse(val Data: HealthSubmissionsResponseData?)
