/*
 * Pairs the earned and current point counts read from JSON.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class PointTotal (@SerializedName("EarnedPoints") val earnedPoints: Int, @SerializedName("CurrentPoints") val currentPoints: Int )
