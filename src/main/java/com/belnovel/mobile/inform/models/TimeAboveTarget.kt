/*
 * Holds one time-above-target reading as a Gson model with a fixed type tag, an origin, a percent
 * unit and a BigDecimal value, each mapped to the JSON key in its annotation.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class TimeAboveTarget(
        @SerializedName("type")
        val type: Type,
        @SerializedName("origin")
        val origin: Origin,
        @SerializedName("unit")
        val unit: Unit,
        @SerializedName("value")
        val value: BigDecimal) : Serializable {
    companion object {
        /**
         * A fixed version lets Java-serialized copies still be read back while the fields stay
         * compatible.
         */
        private const val serialVersionUID = 123L
    }

    enum class Type(val value: kotlin.String) {
        @SerializedName("time_above_target")
        TimeAboveTarget("time_above_target")
    }

    enum class Unit(val value: kotlin.String) {
        @SerializedName("percent")
        Percent("percent")
    }
}
