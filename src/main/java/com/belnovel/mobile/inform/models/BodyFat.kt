/*
 * Holds one body-fat reading mapped by Gson from JSON, with the value given as a percentage rather
 * than a mass.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyFat (
    @SerializedName("type")val type: Type,
    @SerializedName("origin")val origin: Origin,
    @SerializedName("unit")val unit: Unit,
    @SerializedName("value")val value: BigDecimal
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
    /**
     * This enum has a single constant, so type can hold only the JSON tag body_fat.
     */
    enum class Type(val value: String) {
        @SerializedName("body_fat")
        BodyFat("body_fat")
    }

    enum class Unit(val value: String) {
        @SerializedName("percent")
        Percent("percent")
    }
}
