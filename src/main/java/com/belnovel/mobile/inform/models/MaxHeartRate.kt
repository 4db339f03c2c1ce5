/*
 * Models one maximum heart rate reading parsed by Gson: a fixed type tag, an origin, a bpm unit
 * and an Int value.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MaxHeartRate(

    @field:SerializedName("type")
    val type: Type,

    @field:SerializedName("origin")
    val origin: Origin,

    @field:SerializedName("unit")
    val unit: Unit,

    @field:SerializedName("value")
    val value: Int) : Serializable {

    enum class Type(val value: String) {
        @SerializedName("max_heart_rate")
        MaxHeartRate("max_heart_rate")
    }

    enum class Unit(val value: String) {
        @SerializedName("bpm")
        Bpm("bpm")
    }

    companion object {
        /**
         * Pins the serialization version rather than letting the JVM derive one.
         */
        private const val serialVersionUID = 123L
    }
}
