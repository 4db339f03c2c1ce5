/*
 * Holds one sodium reading as a Gson-mapped, Java-serializable record; type and unit enums each
 * accept a single JSON string, and value is a BigDecimal so decimal digits are kept exactly.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Sodium(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
) : Serializable {
    enum class Type(val value: String) {
        @SerializedName("sodium") Sodium("sodium");
    }
    enum class Unit(val value: String) {
        /**
         * Milligrams is the only unit, so a payload with any other unit string does not map to a
         * constant here.
         */
        @SerializedName("mg")  Mg("mg");

    }

    companion object {
        /**
         * A fixed serialVersionUID keeps Java-serialized instances readable while the field layout
         * stays compatible.
         */
        private const val serialVersionUID = 123L
    }
}
