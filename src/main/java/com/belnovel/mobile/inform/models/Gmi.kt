/*
 * Carries one GMI reading that Gson reads from JSON, pairing a fixed "gmi" type tag and an origin
 * with a percent unit and a BigDecimal value.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Gmi(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
) : Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible changes
     * to the class.
     */
    companion object {
        private const val serialVersionUID = 123L
    }

    /**
     * Type: Gmi
     */
    enum class Type(val value: String) {
        @SerializedName("gmi")
        Gmi("gmi")
    }

    enum class Unit(val value: String) {
        @SerializedName("percent")
        Percent("percent")
    }
}
