/*
 * Holds a hyperglycemic count record whose four fields are all nullable and default to null, so an
 * instance can be built empty or from partial JSON through Gson.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class HyperglycemicCount(
    @SerializedName("type") val type: Type? = null,
    @SerializedName("origin") val origin: Origin? = null,
    @SerializedName("unit") val unit: Unit? = null,
    @SerializedName("value") val value: BigDecimal? = null
) : Serializable {

    enum class Type(val value: String) {
        @SerializedName("hyperglycemic_count") HyperglycemicCount("hyperglycemic_count");
    }

    enum class Unit(val value: String) {
        /**
         * The value is a count, not a duration.
         */
        @SerializedName("count") Count("count");
    }

    companion object {
        private const val serialVersionUID: Long = 123
    }

}
