/*
 * Holds one muscle mass reading in kilograms; Gson maps the constructor fields to JSON keys, and
 * value is a BigDecimal so its decimal digits are kept exactly.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyMuscleMass(@SerializedName("type") val type: Type,
                          @SerializedName("origin") val origin: Origin,
                          @SerializedName("unit") val unit: Unit,
                          @SerializedName("value") val value: BigDecimal): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }

    enum class Type(val value: String) {
        @SerializedName("body_muscle_mass") BodyMuscleMass("body_muscle_mass")
    }

    /**
     * Inside this class Unit names this enum, not kotlin.Unit, so the unit field is typed by it.
     */
    enum class Unit(val value: String) {
        @SerializedName("kg") Kg("kg")
    }
}
