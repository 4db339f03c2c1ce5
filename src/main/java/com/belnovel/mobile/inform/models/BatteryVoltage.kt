package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * device battery voltage
 */
data class BatteryVoltage(
    /** device battery voltage */
    @SerializedName(value = "type")
    val type: Type,
    /** The measurement unit */
    @SerializedName(value = "unit")
    val unit: Unit,
    /** The measurement value */
    @SerializedName(value = "value")
    val value: BigDecimal
) : Serializable {

    /**
     * device battery voltage
     *
     * Values: battery_voltage
     */
    enum class Type(val value: String) {
        @SerializedName("battery_voltage")
        BatteryVoltage("battery_voltage")
    }

    /**
     * The measurement unit
     *
     * Values: mV
     */
    enum class Unit(val value: String) {
        /**
         * Case matters: only the exact string "mV" maps to MV; "mv" yields null.
         */
        @SerializedName("mV")
        MV("mV")
    }

    companion object {
        /**
         * Changing this makes previously serialized BatteryVoltage instances fail to deserialize.
         */
        private const val serialVersionUID: Long = 123
    }
}
