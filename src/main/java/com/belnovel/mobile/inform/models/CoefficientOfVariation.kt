/*
 * Holds one coefficient-of-variation reading as a type tag, an origin, a percent unit and an exact
 * decimal amount, mapped to JSON by Gson and Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class CoefficientOfVariation (
    @SerializedName("type")
    val type: Type,
    @SerializedName("origin")
    val origin: Origin,
    @SerializedName("unit")
    val unit: Unit,
    @SerializedName("value")
    val value: BigDecimal
) : Serializable {
    enum class Type(val value: String) {
        /**
         * Gson maps the JSON string "coefficient_of_variation" to this single constant.
         */
        @SerializedName("coefficient_of_variation")
        CoefficientOfVariation("coefficient_of_variation")
    }

    enum class Unit(val value: String) {
        @SerializedName("percent")
        Percent("percent")
    }


    companion object {
        private const val serialVersionUID = 123L
    }
}
