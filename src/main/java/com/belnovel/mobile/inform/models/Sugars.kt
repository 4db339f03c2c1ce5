/*
 * Holds one sugars reading as a Gson-mapped, Java-serializable record; type and unit enums each
 * match one JSON string, and value is an exact BigDecimal.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Sugars(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
) : Serializable {
    enum class Type(val value: String) {
        @SerializedName("sugars") Sugars("sugars");
    }
    enum class Unit(val value: String) {
        /**
         * Grams is the only unit, so any other unit string in a payload does not map to a constant
         * here.
         */
        @SerializedName("g") G("g");

    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
