package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Wrapper whose single non-null data field holds the course and challenge lists.
 */
data class UniversityResponse(
    @SerializedName("Data") val data: UniversityData
)
