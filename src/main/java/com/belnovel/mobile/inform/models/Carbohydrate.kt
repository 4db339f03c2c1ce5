/*
 * Holds one carbohydrate reading as a type tag, an origin, a gram unit and an exact decimal
 * amount, mapped to JSON by Gson and Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Carbohydrate (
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
        @SerializedName("carbohydrate")
        Carbohydrate("carbohydrate")
    }

    enum class Unit(val value: String) {
        /**
         * Gson reads and writes this constant as "g", so keep the value argument equal to the
         * annotation.
         */
        @SerializedName("g")
        G("g")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
