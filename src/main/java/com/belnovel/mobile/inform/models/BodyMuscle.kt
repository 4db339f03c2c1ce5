/*
 * Holds one body muscle reading with a percent unit; Gson maps its four constructor fields to JSON
 * keys of the same names.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyMuscle(@SerializedName("type") val type: Type,
                      @SerializedName("origin") val origin: Origin,
                      @SerializedName("unit") val unit: Unit,
                      @SerializedName("value") val value: BigDecimal): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }

    /**
     * Gson reads and writes the single constant as the string body_muscle, the only type value
     * this class matches.
     */
    enum class Type(val value: String) {
        @SerializedName("body_muscle") BodyMuscle("body_muscle")
    }

    enum class Unit(val value: String) {
        @SerializedName("percent") Percent("percent")
    }
}
