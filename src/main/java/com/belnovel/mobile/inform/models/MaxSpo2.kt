/*
 * Models one max_spo2 reading parsed by Gson: a fixed type tag, an origin, the percent unit and an
 * exact BigDecimal value, kept Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class MaxSpo2(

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
         * The value string repeats the JSON name for use outside Gson.
         */
        @SerializedName("max_spo2")
        MaxSpo2("max_spo2")
    }

    enum class Unit(val value: String) {
        @SerializedName("percent")
        Percent("percent")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
