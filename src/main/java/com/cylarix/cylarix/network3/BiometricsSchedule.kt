package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * data is nullable, so a schedule may be missing entirely.
 */
data class BiometricsSchedule(@SerializedName("Data") val data: String?)
