/*
 * Holds one average-cadence reading that Gson maps from the JSON keys named in the annotations,
 * reading the type and unit strings into enum constants.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class AvgCadence(
    @SerializedName("type" ) val type  : Type,
    @SerializedName("origin" ) val origin : Origin,
    @SerializedName("unit" ) val unit  : Unit,
    @SerializedName("value" ) val value : BigDecimal
) : Serializable {

    enum class Type(val value: String) {
        @SerializedName("avg_cadence")
        AvgCadence ("avg_cadence")
    }

    /**
     * Either unit may arrive, so code that compares values should check the unit first.
     */
    enum class Unit(val value: String) {
        @SerializedName("r/min")
        RSlashMin ("r/min"),
        @SerializedName("SPM")
        SPM ("SPM")
    }

    companion object {
        private const val serialVersionUID = 123L;
    }

}
