/*
 * Holds one rest/stress duration reading for Gson mapping: a fixed type tag, an origin, a seconds
 * unit tag and a decimal value. It also supports Java serialization.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class RestStressDuration(
    /**
     * Type of data element
     * Values: rest_stress_duration
     */
    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    /**
     * Unit of measurement
     * Values: s
     */
    @SerializedName("unit")
    val unit: Unit,

    /**
     * Rest/stress duration value.
     */
    @SerializedName("value")
    val value: BigDecimal
) : Serializable {    companion object {
        /**
         * Pinned id for Java serialization; altering it makes earlier serialized instances fail to
         * read.
         */
        private const val serialVersionUID : Long = 123
    }    enum class Type(val value : String) {
        @SerializedName("rest_stress_duration")
        RestStressDuration("rest_stress_duration");
    }    enum class Unit(val value : String) {
        @SerializedName("s")
        S("s");
    }
}
