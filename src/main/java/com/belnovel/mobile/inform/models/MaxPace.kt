/*
 * Models one maximum pace reading parsed by Gson: a fixed type tag, an origin, the min/km unit and
 * an exact decimal value, serializable as one object.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class MaxPace(

    @field:SerializedName("type")
    val type: Type,

    @field:SerializedName("origin")
    val origin: Origin,

    @field:SerializedName("unit")
    val unit: Unit,

    @field:SerializedName("value")
    val value: BigDecimal) : Serializable {

    enum class Type(val value: String) {
        /**
         * Only "max_pace" maps to a constant here.
         */
        @SerializedName("max_pace")
        MaxPace("max_pace")
    }

    enum class Unit(val value: String) {
        @SerializedName("min/km")
        MinSlashKm("min/km")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
