/*
 * Carries one minimum heart-rate reading in whole beats per minute, mapped to and from JSON by
 * Gson and also Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MinHeartRate (
        @SerializedName("type") val type: Type,
        @SerializedName("origin") val origin: Origin,
        @SerializedName("unit") val unit: Unit,
        @SerializedName("value") val value: Int
): Serializable {

    enum class Unit(val value: String) {
        /**
         * Gson reads and writes this constant as "bpm"; any other unit string in the JSON
         * deserializes to null.
         */
        @SerializedName("bpm") Bpm("bpm")
    }

    enum class Type(val value: String) {
        @SerializedName("min_heart_rate") MinHeartRate("min_heart_rate")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
