/*
 * Carries one momentary heart-rate reading in whole beats per minute, mapped to and from JSON by
 * Gson and also Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MomentaryHeartRate (
        @SerializedName("type") val type: Type,
        @SerializedName("origin") val origin: Origin,
        @SerializedName("unit") val unit: Unit,
        @SerializedName("value") val value: Int
): Serializable {

    enum class Type(val value: String) {
        /**
         * Gson writes this constant as "momentary_heart_rate" and maps any other incoming "type"
         * string to null.
         */
        @SerializedName("momentary_heart_rate") MomentaryHeartRate("momentary_heart_rate")
    }

    enum class Unit(val value: String) {
        @SerializedName("bpm") Bpm("bpm")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
