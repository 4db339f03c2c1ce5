/*
 * Represents a high-stress duration as a type, origin, unit and exact BigDecimal value, serialized
 * through Gson by the @SerializedName keys and through Java serialization.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class HighStressDuration(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
) : Serializable {

    enum class Type(val value: String) {
        @SerializedName("high_stress_duration") HighStressDuration("high_stress_duration");
    }

    enum class Unit(val value: String) {
        /**
         * Seconds is the only unit this record can declare.
         */
        @SerializedName("s") S("s");
    }

    companion object {
        private const val serialVersionUID: Long = 123
    }

}
