package com.cylarix.cylarix.network2

/**
 * Wrapper whose single non-null Data field holds the course and challenge lists.
 */
data class UniversityResponse(
    val Data: UniversityData
)
