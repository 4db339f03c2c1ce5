package com.cylarix.cylarix.network3

/**
 * Any combination of the two Booleans can be represented, and nothing here ties them together.
 */
data class HealthAssessmentData(
    val IsEligible: Boolean,
    val IsSubmitted: Boolean
)
