package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * The overall time a user spends awake during their sleep
 */
data class AwakeDuration(
    /** The overall time a user spends awake during their sleep */
    @SerializedName(value = "type")
    val type: Type,
    @SerializedName(value = "origin")
    val origin: Origin,
    /** The measurement unit */
    @SerializedName(value = "unit")
    val unit: Unit,
    /** The measurement value */
    @SerializedName(value = "value")
    val value: BigDecimal
) : Serializable {

    /**
     * The overall time a user spends awake during their sleep
     *
     * Values: awake_duration
     */
    enum class Type(val value: String) {
        /**
         * Gson reads and writes this name, not the value property, so the two must be changed
         * together.
         */
        @SerializedName("awake_duration")
        AwakeDuration("awake_duration")
    }

    /**
     * The measurement unit
     *
     * Values: s
     */
    enum class Unit(val value: String) {
        /**
         * The wire unit is lowercase "s"; without this, Gson would expect the constant name "S".
         */
        @SerializedName("s")
        S("s")
    }

    companion object {
        private const val serialVersionUID: Long = 123
    }
}
