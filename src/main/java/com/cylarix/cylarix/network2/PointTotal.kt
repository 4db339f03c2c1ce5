package com.cylarix.cylarix.network2

/**
 * Earned and current points are kept as separate totals.
 */
data class PointTotal (val EarnedPoints: Int, val CurrentPoints: Int )
