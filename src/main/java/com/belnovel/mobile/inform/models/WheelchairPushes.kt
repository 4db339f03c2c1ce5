/*
 * Holds one wheelchair push count with its Origin, which Gson maps from JSON; the count is a
 * BigDecimal, the same type the other readings use for their values.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class WheelchairPushes(
    @SerializedName(value = "type")
        val type: Type,
    @SerializedName(value = "origin")
        val origin: Origin,
    @SerializedName(value = "unit")
        val unit: Unit,
    @SerializedName(value = "value")
        val value: BigDecimal
):Serializable{
    enum class Type(val value: String) {
        @SerializedName(value = "wheelchair_pushes")
        WheelchairPushes("wheelchair_pushes");
    }

    enum class Unit(val value: String) {
        /**
         * This is the only unit constant, so Gson always writes the unit of this reading as count.
         */
        @SerializedName(value = "count")
        Count("count");
    }

    companion object {
        private const val serialVersionUID: Long = 123

    }
}
