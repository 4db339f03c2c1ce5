package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *
 * @param type   = peak_flow
 * @param origin
 * @param unit   = l/min
 * @param value Measurement value
 */
data class PeakFlow (

    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: Int
): Serializable {
    /**
     * Pinned so Java-serialized instances stay readable; changing it rejects earlier serialized
     * copies.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
    /**
     * = peak_flow
     * Values: PeakFlow
     */
    enum class Type(val value: kotlin.String) {
        @SerializedName("peak_flow")
        PeakFlow("peak_flow"),
    }
    /**
     * = l/min
     * Values: LSlashMin
     */
    enum class Unit(val value: kotlin.String) {
        /**
         * Gson matches JSON by this name, not the constant name, so keep it equal to value.
         */
        @SerializedName("l/min")
        LSlashMin("l/min"),
    }
}
