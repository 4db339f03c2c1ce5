/*
 * Holds one energy-consumed amount as a BigDecimal in kilocalories, tagged with its origin; Gson
 * maps its fields and enum constants by the annotated names.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class EnergyConsumed (
    @SerializedName("type")
    val type : Type,

    @SerializedName("origin")
    val origin : Origin,

    @SerializedName("unit")
    val unit : Unit,

    @SerializedName("value")
    val value : BigDecimal

) : Serializable {

    enum class Type(val value : String) {
        /**
         * Gson writes this constant as "energy_consumed" and leaves the field null when the JSON
         * holds any other string.
         */
        @SerializedName("energy_consumed")
        EnergyConsumed("energy_consumed")
    }

    enum class Unit(val value : String) {
        @SerializedName("kcal")
        Kcal("kcal") // Kilocalories
    }

    companion object {
        private const val serialVersionUID = 123L
    }

}
