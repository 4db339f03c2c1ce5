package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Prothrombin Time (PT) measurement.
 *
 * @param type   = pt
 * @param origin
 * @param unit   = s
 * @param value  Prothrombin Time
 */
data class Pt (

    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: java.math.BigDecimal
): Serializable {
    /**
     * This is the same fixed ID as the sibling models; changing it breaks reading earlier
     * Java-serialized copies.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
    /**
     * = pt
     * Values: Pt
     */
    enum class Type(val value: kotlin.String) {
        /**
         * Gson maps "pt" through this annotation; any other type string has no matching constant.
         */
        @SerializedName("pt")
        Pt("pt"),
    }
    /**
     * = s
     * Values: S
     */
    enum class Unit(val value: kotlin.String) {
        @SerializedName("s")
        S("s"),
    }
}
