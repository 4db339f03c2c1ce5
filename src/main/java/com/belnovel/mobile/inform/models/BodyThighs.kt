/*
 * Carries one thigh reading for Gson and Java serialization: a single-valued type tag, its origin,
 * a centimetre unit and a BigDecimal value that keeps decimal digits exact.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyThighs(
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
         * Gson maps the JSON string through this annotation, so "body_thighs" is the only value
         * that yields a constant.
         */
        @SerializedName("body_thighs")
        BodyThighs("body_thighs")
    }

    enum class Unit(val value: String) {
        @SerializedName("cm")
        Cm("cm"),
    }
}
