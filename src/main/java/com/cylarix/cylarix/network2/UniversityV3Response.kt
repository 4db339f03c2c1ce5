package com.cylarix.cylarix.network2

/**
 * Wraps one UniversityV3Data under Data; equality compares that value.
 */
data class UniversityV3Response (val Data: UniversityV3Data)
