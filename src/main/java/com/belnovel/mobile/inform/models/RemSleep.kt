/*
 * Holds one REM sleep reading for Gson mapping: a fixed type tag, an origin, a seconds unit tag
 * and a decimal value. Instances are Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class RemSleep(
    /**
     * Type of data element
     * Values: rem_sleep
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
     * REM sleep value.
     */
    @SerializedName("value")
    val value: BigDecimal
) : Serializable {    companion object {
        /**
         * Pinned id for Java serialization, so stored instances stay readable while it is
         * unchanged.
         */
        private const val serialVersionUID : Long = 123
    }    enum class Type(val value : String) {
        @SerializedName("rem_sleep")
        RemSleep("rem_sleep");
    }    enum class Unit(val value : String) {
        @SerializedName("s")
        S("s");
    }
}
