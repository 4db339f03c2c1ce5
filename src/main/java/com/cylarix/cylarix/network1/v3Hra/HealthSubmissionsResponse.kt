package com.cylarix.cylarix.network1.v3Hra

import com.google.gson.annotations.SerializedName

/**
 * API response class for health submissions.
 */
data class HealthSubmissionsResponse(@SerializedName("Data") val data: HealthSubmissionsResponseData?)
