package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Both fields are nullable; ProgramSettingsResult reads a null features as every flag off.
 */
data class ProgramSettingsData(
    @SerializedName("Features") val features: ArrayList<String>?,
    @SerializedName("MaxPersonalActivityStartDate") val maxPersonalActivityStartDate: String?
)
