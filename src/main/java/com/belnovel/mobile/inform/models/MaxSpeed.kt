/*
 * Models one maximum speed reading parsed by Gson, holding a fixed type tag, an origin, the m/s
 * unit and a BigDecimal value.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Field target places each annotation on the backing field, which Gson reads.
 */
data class MaxSpeed(

    @field:SerializedName("type")
    val type: Type,

    @field:SerializedName("origin")
    val origin: Origin,

    @field:SerializedName("unit")
    val unit: Unit,

    @field:SerializedName("value")
    val value: BigDecimal) : Serializable {

    enum class Type(val value: String) {
        @SerializedName("max_speed")
        MaxSpeed("max_speed")
    }

    enum class Unit(val value: String) {
        @SerializedName("m/s")
        MSlashS("m/s")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
