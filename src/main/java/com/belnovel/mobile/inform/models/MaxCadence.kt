/*
 * Models one maximum-cadence reading that Gson reads from JSON: a fixed type tag, an origin, a
 * unit and an exact BigDecimal value, Java-serializable as a whole.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class MaxCadence(

    @field:SerializedName("type")
    val type: Type,

    @field:SerializedName("origin")
    val origin: Origin,

    @field:SerializedName("unit")
    val unit: Unit,

    @field:SerializedName("value")
    val value: BigDecimal) : Serializable {

    enum class Type(val value: String) {
        @SerializedName("max_cadence")
        MaxCadence("max_cadence")
    }

    enum class Unit(val value: String) {
        /**
         * Gson picks the constant whose annotation equals the JSON string, so "r/min" becomes
         * RSlashMin.
         */
        @SerializedName("r/min")
        RSlashMin("r/min"),
        @SerializedName("SPM")
        SPM("SPM"),
        @SerializedName("pushes/min")
        PushesSlashMin("pushes/min")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
