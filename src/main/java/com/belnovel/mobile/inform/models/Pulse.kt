package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *
 * @param type   = pulse
 * @param origin
 * @param unit   = bpm
 * @param value Pulse measurement value
 */
data class Pulse (

    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: Int
): Serializable {
    /**
     * A fixed ID keeps Java-serialized pulses readable across rebuilds; changing it rejects older
     * streams.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
    /**
     * = pulse
     * Values: Pulse
     */
    enum class Type(val value: kotlin.String) {
        @SerializedName("pulse")
        Pulse("pulse"),
    }
    /**
     * = bpm
     * Values: Bpm
     */
    enum class Unit(val value: kotlin.String) {
        /**
         * Gson uses this annotation, not Bpm, as the JSON string, so keep it equal to value.
         */
        @SerializedName("bpm")
        Bpm("bpm"),
    }
}
