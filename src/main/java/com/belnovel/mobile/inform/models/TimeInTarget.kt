/*
 * Gson model for a time-in-target reading tagged "time_in_target". It carries an origin, a percent
 * unit and a BigDecimal value under the annotated JSON keys, and is Serializable with a fixed
 * version.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class TimeInTarget(
        @SerializedName("type")
        val type: TimeInTarget.Type,
        @SerializedName("origin")
        val origin: Origin,
        @SerializedName("unit")
        val unit: TimeInTarget.Unit,
        @SerializedName("value")
        val value: BigDecimal) : Serializable {
        companion object {
                private const val serialVersionUID = 123L
        }

        /**
         * With a single constant, Gson's enum adapter matches only "time_in_target" for type, and
         * any other string is read as null.
         */
        enum class Type(val value: kotlin.String) {
                @SerializedName("time_in_target")
                TimeInTarget("time_in_target")
        }

        enum class Unit(val value: kotlin.String) {
                @SerializedName("percent")
                Percent("percent")
        }
}
