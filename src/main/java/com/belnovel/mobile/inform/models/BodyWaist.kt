/*
 * Carries one waist reading for Gson and Java serialization: a single-valued type tag, its origin,
 * a centimetre unit and a BigDecimal value, so 81.5 stays exactly 81.5.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyWaist(
    @SerializedName("type")
    val type: Type,
    @SerializedName("origin")
    val origin: Origin,
    @SerializedName("unit")
    val unit: Unit,
    @SerializedName("value")
    val value: BigDecimal
) :Serializable
{
    companion object
    {
        // Fixes the Java serialization version, so instances written with this class layout are
        // read back by it rather than rejected as incompatible.
        private const val serialVersionUID = 123L
    }
    enum class Type(val value: String) {
        @SerializedName("body_waist")
        BodyWaist("body_waist")
    }

    enum class Unit(val value: String) {
        @SerializedName("cm")
        Cm("cm"),
    }
}
