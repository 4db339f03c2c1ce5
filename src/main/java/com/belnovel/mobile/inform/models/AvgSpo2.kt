package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Average SPO2
 */
data class AvgSpo2(
    /** Average SPO2 */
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
     * Average SPO2
     *
     * Values: avg_spo2
     */
    enum class Type(val value: String) {
        /**
         * Gson reads and writes "avg_spo2" rather than the constant name; any other string parses
         * as null.
         */
        @SerializedName("avg_spo2")
        AvgSpo2("avg_spo2")
    }

    /**
     * The measurement unit
     *
     * Values: percent
     */
    enum class Unit(val value: String) {
        @SerializedName("percent")
        Percent("percent")
    }

    companion object {
        /**
         * Changing this makes older serialized instances fail to deserialize.
         */
        private const val serialVersionUID: Long = 123
    }
}
