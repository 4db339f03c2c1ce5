/*
 * Follows the same shape as the high-zone model for the low heart rate zone: the same four JSON
 * fields, a seconds unit and its own fixed type tag.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class HeartRateZoneLow(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

    /**
     * Type: Heart rate zone low
     */
    enum class Type(val value: String) {
        /**
         * Gson matches this annotation, so the JSON type must read exactly "heart_rate_zone_low".
         */
        @SerializedName("heart_rate_zone_low")
        HeartRateZoneLow("heart_rate_zone_low")
    }

    enum class Unit(val value: String) {
        @SerializedName("s")
        S("s")
    }
}
