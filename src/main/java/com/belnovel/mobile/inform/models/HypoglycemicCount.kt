/*
 * Models a hypoglycemic count with optional type, origin, unit and BigDecimal value, where every
 * field defaults to null so callers and Gson can omit any of them.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class HypoglycemicCount(
    @SerializedName("type") val type: Type? = null,
    @SerializedName("origin") val origin: Origin? = null,
    @SerializedName("unit") val unit: Unit? = null,
    @SerializedName("value") val value: BigDecimal? = null
) : Serializable {

    enum class Type(val value: String) {
        /**
         * Gson matches this exact JSON string, and any other value deserializes to null.
         */
        @SerializedName("hypoglycemic_count") HypoglycemicCount("hypoglycemic_count");
    }

    enum class Unit(val value: String) {
        @SerializedName("count") Count("count");
    }

    companion object {
        private const val serialVersionUID: Long = 123
    }

}
