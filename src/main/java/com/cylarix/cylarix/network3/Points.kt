package com.cylarix.cylarix.network3

/**
 * Data is non-null; the points payload sits under this single field.
 */
data class Points (
    val Data: PointsData
)
