/*
 * Carries one mindful duration measured in seconds, mapped to and from JSON by Gson and also
 * Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class MindfulDuration (
        @SerializedName("type") val type: Type,
        @SerializedName("origin") val origin: Origin,
        @SerializedName("unit") val unit: Unit,
        @SerializedName("value") val value: BigDecimal
): Serializable {

    enum class Type(val value: String) {
        @SerializedName("mindful_duration") MindfulDuration("mindful_duration")
    }

    enum class Unit(val value: String) {
        @SerializedName("s") S("s")
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps earlier serialized instances readable as long as the
         * field layout stays compatible.
         */
        private const val serialVersionUID = 123L
    }
}
