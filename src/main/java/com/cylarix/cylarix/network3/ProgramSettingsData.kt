package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * Both fields are nullable; ProgramSettingsResult reads a null Features as every flag off.
 */
data class ProgramSettingsData(
    val Features: ArrayList<String>?,
    val MaxPersonalActivityStartDate: String?
)
