/*
 * Holds one chest measurement mapped by Gson from the JSON keys type, origin, unit and value, with
 * centimetres as the only unit.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyChest (
    @SerializedName("type")val type: Type,
    @SerializedName("origin")val origin: Origin,
    @SerializedName("unit")val unit: Unit,
    @SerializedName("value")val value: BigDecimal
) : Serializable {

    companion object {
        /**
         * A fixed id keeps objects stored earlier through Java serialization readable after
         * compatible class changes.
         */
        private const val serialVersionUID: Long = 123
    }
    enum class Type(val value: String) {
        @SerializedName("body_chest")
        BodyChest("body_chest")
    }

    enum class Unit(val value: String) {
        @SerializedName("cm")
        Cm("cm")
    }
}
