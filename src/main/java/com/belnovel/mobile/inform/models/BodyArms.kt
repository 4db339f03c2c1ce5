package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Arms measurement
 * @property type body_arms
 * @property origin origin, required
 * @property unit cm, required
 * @property value value, required
 */
data class BodyArms(
    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: BigDecimal
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

    /**
     * Single constant, so any other JSON type string leaves this field null.
     */
    enum class Type(val value: String) {
        @SerializedName("body_arms")
        BodyArms("body_arms")
    }

    enum class Unit(val value: String) {
        /**
         * Keep value equal to the annotation: Gson uses the annotation, while code reading value
         * sees this string.
         */
        @SerializedName("cm")
        Cm("cm")
    }

}
