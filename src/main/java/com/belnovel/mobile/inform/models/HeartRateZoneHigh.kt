/*
 * Carries one high heart rate zone figure that Gson reads from JSON, with an origin, a fixed type
 * tag and a BigDecimal value measured in seconds.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * BigDecimal keeps the JSON number exactly, so a value like 125.5 is not rounded through a binary
 * double.
 */
data class HeartRateZoneHigh(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

    /**
     * Type: Heart rate zone high
     */
    enum class Type(val value: String) {
        @SerializedName("heart_rate_zone_high")
        HeartRateZoneHigh("heart_rate_zone_high")
    }

    enum class Unit(val value: String) {
        @SerializedName("s")
        S("s")
    }
}
