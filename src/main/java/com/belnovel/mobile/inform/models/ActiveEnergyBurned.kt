package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * @param type active energy burned (kcal)
 * @param value energy (kcal)
 */


data class ActiveEnergyBurned(

    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: BigDecimal

): Serializable {

    /**
     * active energy burned (kcal)
     *
     * Values: ActiveEnergyBurned
     */
    
    enum class Type(val value: String){
        /**
         * Gson maps "active_energy_burned" to this constant instead of using its name.
         */
        @SerializedName("active_energy_burned")
        ActiveEnergyBurned("active_energy_burned")
    }

    /**
     * Values: Kcal
     */
    
    enum class Unit(val value: String){
        /**
         * Gson matches the lowercase wire value "kcal", not "Kcal".
         */
        @SerializedName("kcal")
        Kcal("kcal")
    }

    companion object {
        /**
         * Must stay unchanged for existing serialized instances to deserialize.
         */
        private const val serialVersionUID: Long = 123
    }
}
