package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * data is non-null; the points payload sits under this single field.
 */
data class Points (
    @SerializedName("Data") val data: PointsData
)
