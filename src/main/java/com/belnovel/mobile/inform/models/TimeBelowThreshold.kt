/*
 * Gson model for a time-below-threshold reading tagged "time_below_threshold". It carries an
 * origin, a percent unit and a decimal value, and is Serializable with a fixed version.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class TimeBelowThreshold(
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
                @SerializedName("time_below_threshold")
                TimeBelowThreshold("time_below_threshold")
        }

        /**
         * Inside this class the nested Unit shadows kotlin.Unit, so the unit property and any bare
         * Unit written here mean this enum.
         */
        enum class Unit(val value: kotlin.String) {
                @SerializedName("percent")
                Percent("percent")
        }
}
