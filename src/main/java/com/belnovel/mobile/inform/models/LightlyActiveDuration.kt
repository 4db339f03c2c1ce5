/*
 * Models a lightly active duration as a Gson-mapped JSON record: a BigDecimal count of seconds,
 * its origin, and fixed type and unit tags.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class LightlyActiveDuration(
    @SerializedName("type") val type: Type,

    @SerializedName("origin") val origin: Origin,

    @SerializedName("unit") val unit: Unit,

    @SerializedName("value") val value: BigDecimal
): Serializable {

    /**
     *
     * Values: LightlyActiveDuration
     */
    enum class Type(val value: kotlin.String) {
        /**
         * Gson writes and accepts only this exact text for the type field, so renaming the
         * constant alone leaves the JSON unchanged.
         */
        @SerializedName("lightly_active_duration")
        LightlyActiveDuration("lightly_active_duration");
    }

    /**
     *
     * Values: S
     */
    enum class Unit(val value: kotlin.String) {
        @SerializedName("s")
        S("s");
    }

    companion object {
        private const val serialVersionUID: Long = 123
    }
}
