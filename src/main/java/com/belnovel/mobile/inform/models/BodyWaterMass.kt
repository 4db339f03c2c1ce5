/*
 * Carries one body water mass reading for Gson and Java serialization: a single-valued type tag,
 * its origin, a kilogram unit and a BigDecimal value with exact decimal digits.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyWaterMass(
    @SerializedName("type")
    val type: Type,
    @SerializedName("origin")
    val origin: Origin,
    @SerializedName("unit")
    val unit: Unit,
    @SerializedName("value")
    val value: BigDecimal
):Serializable
{
    companion object
    {
        private const val serialVersionUID = 123L
    }
    enum class Type(val value: String) {
        @SerializedName("body_water_mass")
        BodyWaterMass("body_water_mass")
    }

    enum class Unit(val value: String) {
        /**
         * Gson writes this constant as "kg", the name given in the annotation, rather than as the
         * Kotlin name "Kg".
         */
        @SerializedName("kg")
        Kg("kg"),
    }
}
