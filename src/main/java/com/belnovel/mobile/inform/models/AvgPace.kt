/*
 * Holds one average-pace reading in minutes per kilometre that Gson maps from the annotated JSON
 * keys, reading type and unit as enum constants.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class AvgPace(
    @SerializedName("type" ) val type  : Type,
    @SerializedName("origin" ) val origin : Origin,
    @SerializedName("unit" ) val unit  : Unit,
    @SerializedName("value" ) val value : BigDecimal
) : Serializable {
    enum class Type(val value: String) {
        @SerializedName("avg_pace")
        AvgPace ("avg_pace")
    }

    enum class Unit(val value: String) {
        /**
         * Gson picks this constant by matching the JSON text "min/km", not the constant name.
         */
        @SerializedName("min/km")
        MinSlashKm ("min/km")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
