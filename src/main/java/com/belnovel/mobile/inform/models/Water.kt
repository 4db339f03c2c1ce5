/*
 * Holds one water reading in mL that Gson maps from JSON keys, with the amount kept as a
 * BigDecimal so decimal amounts stay exact.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Water(
    @SerializedName(value = "type")
        val type: Type,
    @SerializedName(value = "origin")
        val origin: Origin,
    @SerializedName(value = "unit")
        val unit: Unit,
    @SerializedName(value = "value")
        val value: BigDecimal
): Serializable{
    enum class Type(val value: String) {
        @SerializedName(value = "water")
        Water("water");
    }

    enum class Unit(val value: String) {
        @SerializedName(value = "mL")
        ML("mL");
    }

    companion object {
        /**
         * Fixed version id for Java serialization: changing it stops instances serialized under
         * the old id from being read back.
         */
        private const val serialVersionUID: Long = 123

    }
}
