/*
 * Holds one hip measurement in centimetres, mapped by Gson from JSON and matching the other body
 * measurement models field for field.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BodyHips (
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
         * Changing this id makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID: Long = 123
    }
    enum class Type(val value: String) {
        @SerializedName("body_hips") BodyHips("body_hips")
    }
    enum class Unit(val value: String) {
        @SerializedName("cm")
        Cm("cm")
    }
}
