package com.cylarix.cylarix.network3

/**
 * Numeric progress paired with its ready-made display text.
 */
data class ActivityProgress(
    val Percent: Float,
    val Display: String
)
