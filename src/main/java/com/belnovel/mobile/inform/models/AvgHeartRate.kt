/*
 * Holds one average heart-rate reading that Gson maps from the annotated JSON keys; unlike the
 * other averages, its value is a whole Int.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvgHeartRate(
    @SerializedName("type" ) val type  : Type,
    @SerializedName("origin" ) val origin : Origin,
    @SerializedName("unit" ) val unit  : Unit,
    @SerializedName("value" ) val value : Int
) : Serializable {

    enum class Type(val value: String) {
        @SerializedName("avg_heart_rate")
        AvgHeartRate ("avg_heart_rate")
    }

    enum class Unit(val value: String) {
        @SerializedName("bpm")
        Bpm ("bpm")
    }

    companion object {
        /**
         * Java serialization checks this id, so a stored instance can be read back only while it
         * stays unchanged.
         */
        private const val serialVersionUID = 123L
    }

}
