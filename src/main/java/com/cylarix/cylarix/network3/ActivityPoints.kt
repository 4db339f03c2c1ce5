package com.cylarix.cylarix.network3

/**
 * Points possible and points earned for one activity, as whole numbers.
 */
data class ActivityPoints(
    val Max: Int,
    val Earned: Int,
    val IsPartialCredit: Boolean
)
