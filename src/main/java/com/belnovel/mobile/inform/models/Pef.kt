package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Peak expiratory flow (PEF) measurement.
 *
 * @param type   = pef
 * @param origin
 * @param unit   = L/s
 * @param value  Expiratory flow value
 */
data class Pef (

    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: java.math.BigDecimal
): Serializable {
    /**
     * A fixed ID keeps Java-serialized copies readable; changing it makes older streams fail with
     * InvalidClassException.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
    /**
     * = pef
     * Values: Pef
     */
    enum class Type(val value: kotlin.String) {
        @SerializedName("pef")
        Pef("pef"),
    }
    /**
     * = L/s
     * Values: LSlashS
     */
    enum class Unit(val value: kotlin.String) {
        /**
         * Case matters: Gson matches "L/s" exactly, so "l/s" does not map to this constant.
         */
        @SerializedName("L/s")
        LSlashS("L/s"),
    }
}
