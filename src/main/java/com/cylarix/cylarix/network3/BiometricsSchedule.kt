package com.cylarix.cylarix.network3

/**
 * Data is nullable, so a schedule may be missing entirely.
 */
data class BiometricsSchedule(val Data: String?)
