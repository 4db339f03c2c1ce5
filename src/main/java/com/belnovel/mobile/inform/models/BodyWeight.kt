/*
 * Carries one body weight reading for Gson and Java serialization: a single-valued type tag, its
 * origin, a kilogram unit and a BigDecimal value, so 72.3 stays exact.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyWeight(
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
        /**
         * The annotation supplies the JSON name Gson uses, so "body_weight" is the only type
         * string that maps to a constant.
         */
        @SerializedName("body_weight")
        BodyWeight("body_weight")
    }

    enum class Unit(val value: String) {
        @SerializedName("kg")
        Kg("kg"),
    }
}
