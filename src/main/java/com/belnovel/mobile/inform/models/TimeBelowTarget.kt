/*
 * Gson model for a time-below-target reading tagged "time_below_target". It carries an origin, a
 * percent unit and a BigDecimal value, each under the JSON key named in its annotation.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * BigDecimal keeps the percent exact rather than rounding it through a binary float.
 */
data class TimeBelowTarget(
        @SerializedName("type")
        val type: Type,
        @SerializedName("origin")
        val origin: Origin,
        @SerializedName("unit")
        val unit: Unit,
        @SerializedName("value")
        val value: BigDecimal) : Serializable {

        companion object {
                private const val serialVersionUID = 123L
        }
        enum class Type(val value: kotlin.String) {
                @SerializedName("time_below_target")
                TimeBelowTarget("time_below_target")
        }

        enum class Unit(val value: kotlin.String) {
                @SerializedName("percent")
                Percent("percent")
        }
}
