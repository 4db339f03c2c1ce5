/*
 * Carries one glucose ketone index reading that Gson reads from JSON: a fixed type tag, an origin,
 * a unit and an exact decimal value, and it can be sent through Java serialization.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class GlucoseKetoneIndex(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: BigDecimal
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

    /**
     * Type: Glucose ketone index
     */
    enum class Type(val value: String) {
        @SerializedName("glucose_ketone_index")
        GlucoseKetoneIndex("glucose_ketone_index")
    }

    enum class Unit(val value: String) {
        /**
         * Gson matches the annotated text rather than the constant name, so JSON "mmol/L" becomes
         * MmolSlashL, and value repeats that same text.
         */
        @SerializedName("mmol/L")
        MmolSlashL("mmol/L")
    }
}
