package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Data type for storing additional summary information related to distance (a metric representing total distance traveled) for an exercise.
 */
data class Distance(

    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: BigDecimal

) : Serializable {
    enum class Type(val value: String) {
        /**
         * Gson reads and writes this string, not the constant name, so keep it equal to value.
         */
        @SerializedName("distance")
        Distance("distance")
    }

    enum class Unit(val value: String) {
        @SerializedName("m")
        M("m") // Meters
    }

    companion object {
        /**
         * Changing this breaks reading instances serialized earlier.
         */
        private const val serialVersionUID = 123L
    }
}
