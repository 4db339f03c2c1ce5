/*
 * Points an activity can award and those earned, with a partial-credit flag.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class ActivityPoints(
    @SerializedName("Max") val max: Int,
    @SerializedName("Earned") val earned: Int,
    @SerializedName("IsPartialCredit") val isPartialCredit: Boolean
)
