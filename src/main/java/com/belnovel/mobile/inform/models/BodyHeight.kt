/*
 * Holds one body-height reading mapped by Gson from JSON; unlike the centimetre measurements, its
 * unit is metres.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyHeight (
    @SerializedName("type")val type: Type,
    @SerializedName("origin")val origin: Origin,
    @SerializedName("unit")val unit: Unit,
    @SerializedName("value")val value: BigDecimal
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
    enum class Type(val value: String) {
        @SerializedName("body_height")
        BodyHeight("body_height")
    }

    /**
     * Inside this class, Unit names this enum, so it shadows Kotlin's built-in Unit type.
     */
    enum class Unit(val value: String) {
        @SerializedName("m")
        M("m")
    }
}
