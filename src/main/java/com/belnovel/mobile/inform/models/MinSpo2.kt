/*
 * Carries one minimum SpO2 reading in percent, mapped to and from JSON by Gson and also
 * Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class MinSpo2 (
        @SerializedName("type") val type: Type,
        @SerializedName("origin") val origin: Origin,
        @SerializedName("unit") val unit: Unit,
        @SerializedName("value") val value: BigDecimal
): Serializable {

    enum class Unit(val value: String) {
        @SerializedName("percent") Percent("percent")
    }

    enum class Type(val value: String) {
        @SerializedName("min_spo2") MinSpo2("min_spo2")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
