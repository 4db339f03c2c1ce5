/*
 * Holds one average-power reading in watts that Gson maps from the annotated JSON keys, with the
 * value kept as a BigDecimal so decimal digits stay exact.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class AvgPower(
    @SerializedName("type" ) val type  : Type,
    @SerializedName("origin" ) val origin : Origin,
    @SerializedName("unit" ) val unit  : Unit,
    @SerializedName("value" ) val value : BigDecimal
) : Serializable {
    enum class Type(val value: String) {
        @SerializedName("avg_power")
        AvgPower ("avg_power")
    }

    enum class Unit(val value: String) {
        /**
         * The value field repeats the wire string, so callers can read the unit text directly.
         */
        @SerializedName("W")
        W ("W")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
