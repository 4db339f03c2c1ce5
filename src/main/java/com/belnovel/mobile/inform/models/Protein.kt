package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Protein measurement.
 *
 * @param type   = protein
 * @param origin
 * @param unit   = g
 * @param value  Protein value
 */
data class Protein (

    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: java.math.BigDecimal
): Serializable {
    /**
     * A fixed ID lets Java-serialized instances survive recompiling; any other value fails on
     * older streams.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
    /**
     * = protein
     * Values: Protein
     */
    enum class Type(val value: kotlin.String) {
        /**
         * Gson reads and writes this annotation's name, so it must match value; other strings
         * don't map here.
         */
        @SerializedName("protein")
        Protein("protein"),
    }
    /**
     * = g
     * Values: G
     */
    enum class Unit(val value: kotlin.String) {
        @SerializedName("g")
        G("g"),
    }
}
