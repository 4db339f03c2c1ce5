/*
 * Carries one body water reading for Gson and Java serialization: a single-valued type tag, its
 * origin, a percent unit and a BigDecimal value with exact decimal digits.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyWater(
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
        @SerializedName("body_water")
        BodyWater("body_water")
    }

    enum class Unit(val value: String) {
        /**
         * Unlike the length and mass models, this unit is a share, so value here is a percentage
         * rather than a physical amount.
         */
        @SerializedName("percent")
        Percent("percent")
    }
}
