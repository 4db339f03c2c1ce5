/*
 * Holds one body temperature reading whose only unit is the string C, as a Gson-mapped value
 * object that Java serialization can also carry.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyTemperature(@SerializedName("type") val type: Type,
                           @SerializedName("origin") val origin: Origin,
                           @SerializedName("unit") val unit: Unit,
                           @SerializedName("value") val value: BigDecimal): Serializable {
    /**
     * If this serialVersionUID changes, Java serialization rejects streams written with the old
     * value.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }

    enum class Type(val value: String) {
        @SerializedName("body_temperature") BodyTemperature("body_temperature")
    }

    enum class Unit(val value: String) {
        @SerializedName("C") C("C")
    }
}
