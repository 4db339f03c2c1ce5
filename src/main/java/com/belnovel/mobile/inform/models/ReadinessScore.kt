/*
 * Holds one readiness score reading for Gson mapping: a fixed type tag, an origin, a fixed unit
 * tag and a decimal value. Instances can also be Java-serialized.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class ReadinessScore(
    /**
     * Type of data element
     * Values: readiness_score
     */
    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    /**
     * Unit of measurement
     * Values: scale
     */
    @SerializedName("unit")
    val unit: Unit,

    /**
     * Readiness score value.
     */
    @SerializedName("value")
    val value: BigDecimal
) : Serializable {    companion object {
        /**
         * Fixed id for Java serialization; changing it makes previously serialized instances
         * unreadable.
         */
        private const val serialVersionUID: Long = 123
    }    enum class Type(val value : String) {
        @SerializedName("readiness_score")
        ReadinessScore("readiness_score");
    }    enum class Unit(val value : String) {
        @SerializedName("scale")
        Scale("scale");
    }
}
