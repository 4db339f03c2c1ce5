/*
 * Holds one body temperature deviation reading as a BigDecimal with unit string C; Gson maps the
 * four fields to JSON keys of the same names.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyTemperatureDeviation(@SerializedName("type") val type: Type,
                                    @SerializedName("origin") val origin: Origin,
                                    @SerializedName("unit") val unit: Unit,
                                    @SerializedName("value") val value: BigDecimal): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }

    /**
     * Type and Unit each have one constant, so a deserialized object's type and unit, when not
     * null, always carry these same strings.
     */
    enum class Type(val value: String) {
        @SerializedName("body_temperature_deviation") BodyTemperatureDeviation("body_temperature_deviation")
    }

    enum class Unit(val value: String) {
        @SerializedName("C") C("C")
    }
}
