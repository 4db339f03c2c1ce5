/*
 * Holds one capture-rate reading as a type tag, an origin, a percent unit and an exact decimal
 * amount, mapped to JSON by Gson and Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class CaptureRate (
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
        @SerializedName("capture_rate")
        CaptureRate("capture_rate")
    }

    enum class Unit(val value: String) {
        /**
         * The JSON string "percent" maps to this constant, and the value field repeats it for code
         * that needs the raw text.
         */
        @SerializedName("percent")
        Percent("percent")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
