/*
 * Holds one respiratory rate reading for Gson mapping: a fixed type tag, an origin, a unit tag and
 * a decimal value. It also supports Java serialization.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class RespiratoryRate(
    /**
     * Type of data element
     * Values: respiratory_rate
     */
    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    /**
     * Unit of measurement
     * Values: b/m
     */
    @SerializedName("unit")
    val unit: Unit,

    /**
     * Respiratory rate value.
     */
    @SerializedName("value")
    val value: BigDecimal
) : Serializable {    companion object {
        private const val serialVersionUID : Long = 123
    }    enum class Type(val value : String) {
        @SerializedName("respiratory_rate")
        RespiratoryRate("respiratory_rate");
    }    enum class Unit(val value : String) {
        /**
         * Gson writes and reads this constant as the text "b/m", since a slash cannot appear in a
         * Kotlin identifier.
         */
        @SerializedName("b/m")
        BSlashM("b/m");
    }
}
