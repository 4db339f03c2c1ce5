package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

/**
 * API response class holding an HRA page.
 */
data class GetHraPageResponse(@SerializedName("Data") val data: HraPageV3)
