/*
 * A record of one VO2 max reading that Gson maps from JSON and Java can serialize, with a fixed
 * type tag and unit string, an Origin, and an exact BigDecimal value.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Vo2Max(
    @SerializedName(value = "type")
        val type: Type,
    @SerializedName(value = "origin")
        val origin: Origin,
    @SerializedName(value = "unit")
        val unit: Unit,
    @SerializedName(value = "value")
        val value: BigDecimal
):Serializable{
    enum class Type(val value: String) {
        @SerializedName(value = "vo2_max")
        Vo2Max("vo2_max");
    }

    enum class Unit(val value: String) {
        /**
         * Gson reads and writes this constant by its annotated string, not by its Kotlin name, and
         * value repeats that string for use in code.
         */
        @SerializedName(value = "mL/kg/min")
        MLSlashKgSlashMin("mL/kg/min");
    }

    companion object {
        private const val serialVersionUID: Long = 123

    }
}
