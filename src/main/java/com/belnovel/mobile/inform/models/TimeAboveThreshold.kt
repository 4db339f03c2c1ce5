/*
 * Same shape as the time-above-target model but tagged "time_above_threshold". Gson maps each
 * property to its annotated JSON key, and Java serialization uses the fixed version below.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class TimeAboveThreshold(
        @SerializedName("type")
        val type: TimeAboveThreshold.Type,
        @SerializedName("origin")
        val origin: Origin,
        @SerializedName("unit")
        val unit: TimeAboveThreshold.Unit,
        @SerializedName("value")
        val value: BigDecimal) : Serializable {

        companion object {
                private const val serialVersionUID = 123L
        }

        /**
         * Gson reads and writes the annotated string rather than the constant name. The value
         * field repeats that string for code that needs the wire form.
         */
        enum class Type(val value: kotlin.String) {
                @SerializedName("time_above_threshold")
                TimeAboveThreshold("time_above_threshold")
        }

        enum class Unit(val value: kotlin.String) {
                @SerializedName("percent")
                Percent("percent")
        }
}
