/*
 * Models one reading that Gson maps to and from the JSON keys type, origin, unit and value,
 * keeping the amount as an exact BigDecimal so instances can also pass through Java serialization.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Fat (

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
        @SerializedName("fat")
        Fat("fat");
    }

    /**
     * Only the JSON string "g" binds to a constant here.
     */
    enum class Unit(val value: String) {
        @SerializedName("g")
        G("g");
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
