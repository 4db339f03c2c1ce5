/*
 * Holds one cholesterol reading as a type tag, an origin, a milligram unit and an exact decimal
 * amount, mapped to JSON by Gson and Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Cholesterol (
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
        @SerializedName("cholesterol")
        Cholesterol("cholesterol")
    }

    enum class Unit(val value: String) {
        @SerializedName("mg")
        Mg("mg")
    }

    companion object {
        /**
         * Changing this fixed number makes previously serialized Cholesterol objects unreadable.
         */
        private const val serialVersionUID = 123L
    }
}
