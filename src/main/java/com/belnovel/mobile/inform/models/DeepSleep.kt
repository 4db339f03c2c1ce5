/*
 * Maps one JSON deep-sleep reading to a serializable record whose one-constant enums let it name
 * only deep_sleep and the s unit, with BigDecimal holding fractional values exactly.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class DeepSleep(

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
        /**
         * Fixed by hand, so Java serialization keeps accepting stored copies after fields change.
         */
        private const val serialVersionUID = 123L
    }

    /**
     * Type of the data, in ths case deep_sleep
     * Values: DeepSleep
     */
    enum class Type (val value: String) {
        @SerializedName("deep_sleep") DeepSleep("deep_sleep")
    }

    /**
     * Unit type
     * Values: S
     */
    enum class Unit (val value: String) {
        @SerializedName("s") S("s")
    }

}
