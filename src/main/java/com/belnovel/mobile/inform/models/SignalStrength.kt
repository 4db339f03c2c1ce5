package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * The SignalStrength model.
 */
data class SignalStrength(
        @SerializedName("type")
        val type: Type,
        @SerializedName("unit")
        val unit: Unit,
        @SerializedName("value")
        val value: BigDecimal
) : Serializable {
    /**
     * The signal strength type enumeration.
     */
    enum class Type(val value: String) {
        @SerializedName("signal_strength")
        SignalStrength("signal_strength");
    }

    /**
     * The signal strength unit enumeration.
     */
    enum class Unit(val value: String) {
        /**
         * Gson maps only "percent" to this constant; it must stay equal to value.
         */
        @SerializedName("percent")
        Percent("percent");
    }

    /**
     * Java serialization checks this static field; changing it makes earlier serialized instances
     * fail to load.
     */
    companion object {
        /**
         * The serial version UID for serialization.
         */
        private const val serialVersionUID = 123L
    }
}
