/*
 * Holds one energy-burned total in kilocalories with its origin, read and written as JSON by Gson
 * using the annotated names, and Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class EnergyBurned (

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
        @SerializedName("energy_burned")
        EnergyBurned("energy_burned")
    }

    enum class Unit(val value : String) {
        @SerializedName("kcal")
        Kcal("kcal") // Kilocalories
    }

    companion object {
        /**
         * Changing this makes instances serialized before the change fail to deserialize.
         */
        private const val serialVersionUID = 123L
    }

}
