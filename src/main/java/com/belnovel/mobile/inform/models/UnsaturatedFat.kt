/*
 * Models one unsaturated fat amount that Gson reads from and writes to JSON, measured in grams as
 * its only unit constant shows, with the value kept exact as a BigDecimal.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class UnsaturatedFat(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

    enum class Type(val value: String) {
        @SerializedName("unsaturated_fat")
        UnsaturatedFat("unsaturated_fat")
    }

    enum class Unit(val value: String) {
        /**
         * Gson matches this annotation, not the value field, when it reads or writes the unit.
         */
        @SerializedName("g")
        G("g")
    }
}
