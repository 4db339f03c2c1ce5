package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The number of times a user wakes during their sleep
 */
data class AwakeCount(
    /** The number of times a user wakes during their sleep */
    @SerializedName(value = "type")
    val type: Type,
    @SerializedName(value = "origin")
    val origin: Origin,
    /** The measurement unit */
    @SerializedName(value = "unit")
    val unit: Unit,
    /** The measurement value */
    @SerializedName(value = "value")
    val value: Int
) : Serializable {

    /**
     * The number of times a user wakes during their sleep
     *
     * Values: awake_count
     */
    enum class Type(val value: String) {
        @SerializedName("awake_count")
        AwakeCount("awake_count")
    }

    /**
     * The measurement unit
     *
     * Values: count
     */
    enum class Unit(val value: String) {
        /**
         * Gson would otherwise expect "Count"; matching is case-sensitive and unmatched strings
         * parse as null.
         */
        @SerializedName("count")
        Count("count")
    }

    companion object {
        /**
         * Compiles to a static field on AwakeCount, where Java serialization looks for the version
         * ID.
         */
        private const val serialVersionUID: Long = 123
    }
}
