/*
 * Carries one heart rate variability reading that Gson reads from JSON: a fixed type tag, an
 * origin, a millisecond unit and a BigDecimal value.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class HeartRateVariability(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

    /**
     * Type: Heart rate variability
     */
    enum class Type(val value: String) {
        /**
         * Each nested enum here has one constant, so only this exact string matches, and Gson's
         * enum handling yields null for any other text.
         */
        @SerializedName("heart_rate_variability")
        HeartRateVariability("heart_rate_variability")
    }

    enum class Unit(val value: String) {
        @SerializedName("ms")
        Ms("ms")
    }
}
