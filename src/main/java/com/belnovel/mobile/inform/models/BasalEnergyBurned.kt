package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * The calories a user burns at a resting state
 */
data class BasalEnergyBurned(
    /** The calories a user burns at a resting state */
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
     * The calories a user burns at a resting state
     *
     * Values: basal_energy_burned
     */
    enum class Type(val value: String) {
        @SerializedName("basal_energy_burned")
        BasalEnergyBurned("basal_energy_burned")
    }

    /**
     * The measurement unit
     *
     * Values: kcal
     */
    enum class Unit(val value: String) {
        /**
         * Gson matches "kcal" exactly; "Kcal" or "KCAL" from the wire would parse as null.
         */
        @SerializedName("kcal")
        Kcal("kcal")
    }

    companion object {
        /**
         * Each class checks its ID only against its own streams, so models may share the value
         * 123.
         */
        private const val serialVersionUID: Long = 123
    }
}
