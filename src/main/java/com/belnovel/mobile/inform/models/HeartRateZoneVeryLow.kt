/*
 * Carries one very-low heart-rate-zone measurement as Gson-mapped, Java-serializable data, where
 * the type and unit enums each accept a single JSON string.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class HeartRateZoneVeryLow(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
) : Serializable {

    enum class Type(val value: String) {
        /**
         * Under Gson, a JSON type string other than this name maps to null.
         */
        @SerializedName("heart_rate_zone_very_low") HeartRateZoneVeryLow("heart_rate_zone_very_low");
    }

    enum class Unit(val value: String) {
        @SerializedName("s") S("s");
    }

    companion object {
        private const val serialVersionUID: Long = 123
    }

}
