/*
 * Holds one SpO2 reading as a Gson-mapped, Java-serializable record whose type and unit enums each
 * accept a single JSON string.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Spo2(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
): Serializable {
    enum class Type(val value: String){
        @SerializedName("spo2") Spo2("spo2");

    }

    enum class Unit(val value: String) {
        /**
         * Percent is the only unit; value is a BigDecimal, so fractional readings keep their exact
         * decimal digits.
         */
        @SerializedName("percent") Percent("percent");

    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
