/*
 * Maps one JSON dietary-fiber reading to a serializable record whose Type and Unit enums each
 * allow a single constant, dietary_fiber in g, with BigDecimal keeping fractional amounts exact.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class DietaryFiber(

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
     * Type of the data, in ths case dietary_fiber
     * Values: DietaryFiber
     */
    enum class Type (val value: String) {
        @SerializedName("dietary_fiber") DietaryFiber("dietary_fiber")
    }

    /**
     * Unit type
     * Values: G
     */
    enum class Unit (val value: String) {
        @SerializedName("g") G("g")
    }

}
