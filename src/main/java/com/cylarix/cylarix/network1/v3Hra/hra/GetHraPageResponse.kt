package com.cylarix.cylarix.network1.v3Hra.hra

/**
 * API response class holding an HRA page.
 */
data class GetHraPageResponse(val Data: HraPageV3)
