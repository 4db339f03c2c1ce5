/*
 * Holds one average-speed reading in metres per second that Gson maps from the annotated JSON
 * keys, reading type and unit as enum constants.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class AvgSpeed(
    @SerializedName("type" ) val type  : Type,
    @SerializedName("origin" ) val origin : Origin,
    @SerializedName("unit" ) val unit  : Unit,
    @SerializedName("value" ) val value : BigDecimal
) : Serializable {
    enum class Type(val value: String) {
        @SerializedName("avg_speed")
        AvgSpeed ("avg_speed")
    }

    enum class Unit(val value: String) {
        @SerializedName("m/s")
        MSlashS ("m/s")
    }

    companion object {
        /**
         * Java serialization checks this id, so changing it makes earlier serialized instances
         * unreadable.
         */
        private const val serialVersionUID = 123L
    }
}
