/*
 * Holds one lean body mass reading that Gson maps to and from the JSON keys "type", "origin",
 * "unit" and "value"; Java serialization can carry it too.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyLeanMass(@SerializedName("type") val type: Type,
                        @SerializedName("origin") val origin: Origin,
                        @SerializedName("unit") val unit: Unit,
                        @SerializedName("value") val value: BigDecimal): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }

    enum class Type(val value: String) {
        @SerializedName("body_lean_mass") BodyLeanMass("body_lean_mass")
    }

    enum class Unit(val value: String) {
        @SerializedName("kg") Kg("kg")
    }
}
