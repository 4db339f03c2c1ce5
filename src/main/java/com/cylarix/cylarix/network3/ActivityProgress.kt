/*
 * Activity progress from the server as a number and display text.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class ActivityProgress(
    @SerializedName("Percent") val percent: Float,
    @SerializedName("Display") val display: String
)
