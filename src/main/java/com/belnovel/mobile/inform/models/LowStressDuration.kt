/*
 * Models a low stress duration as a Serializable, Gson-mapped JSON record holding a BigDecimal
 * number of seconds, its origin, and fixed type and unit tags.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class LowStressDuration(
    @SerializedName("type") val type: Type,

    @SerializedName("origin") val origin: Origin,

    @SerializedName("unit") val unit: Unit,

    @SerializedName("value") val value: BigDecimal
): Serializable {

    /**
     *
     * Values: LowStressDuration
     */
    enum class Type(val value: kotlin.String) {
        @SerializedName("low_stress_duration")
        LowStressDuration("low_stress_duration");
    }

    /**
     *
     * Values: S
     */
    enum class Unit(val value: kotlin.String) {
        @SerializedName("s")
        S("s");
    }

    /**
     * A fixed serialVersionUID keeps earlier serialized copies loadable as long as the fields stay
     * compatible.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
