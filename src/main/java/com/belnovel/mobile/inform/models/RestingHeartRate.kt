/*
 * Models one resting heart rate reading as a Gson-mapped JSON object of type, origin, unit and
 * whole-number value, which Java serialization can also carry.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RestingHeartRate(

    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: Int

) : Serializable {

    companion object {

        // Stops JVM from auto generating a new serialVersionUID
        private const val serialVersionUID = 123L

    }

    /**
     * Gson maps each constant by its annotation, and value repeats that string for direct use in
     * code.
     */
    enum class Type(val value: String) {

        @SerializedName("resting_heart_rate")
        RestingHeartRate("resting_heart_rate")

    }

    enum class Unit(val value: String) {

        @SerializedName("bpm")
        Bpm("bpm")

    }

}
