/*
 * Models a medium heart-rate-zone reading for Gson: a type tag with a single allowed value, an
 * origin, seconds as the unit, and a BigDecimal value, all declared non-null.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class HeartRateZoneMedium(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
) : Serializable {

    enum class Type(val value: String) {
        @SerializedName("heart_rate_zone_medium") HeartRateZoneMedium("heart_rate_zone_medium");
    }

    enum class Unit(val value: String) {
        @SerializedName("s") S("s");
    }

    companion object {
        /**
         * This is the fixed serialization version, and changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID: Long = 123
    }

}
