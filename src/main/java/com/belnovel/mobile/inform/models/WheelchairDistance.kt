/*
 * Holds one wheelchair distance in metres with its Origin, which Gson maps from the JSON keys
 * type, origin, unit and value.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class WheelchairDistance(
    @SerializedName(value = "type")
        val type: Type,
    @SerializedName(value = "origin")
        val origin: Origin,
    @SerializedName(value = "unit")
        val unit: Unit,
    @SerializedName(value = "value")
        val value: BigDecimal
): Serializable{
    enum class Type(val value: String) {
        /**
         * Type has only this constant, so when Gson writes a WheelchairDistance its JSON type tag
         * is always wheelchair_distance.
         */
        @SerializedName(value = "wheelchair_distance")
        WheelchairDistance("wheelchair_distance");
    }

    enum class Unit(val value: String) {
        @SerializedName(value = "m")
        M("m");
    }

    companion object {
        private const val serialVersionUID: Long = 123

    }
}
