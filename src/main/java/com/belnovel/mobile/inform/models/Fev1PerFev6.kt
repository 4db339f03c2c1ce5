/*
 * Describes one ratio reading that Gson maps from type, origin, unit and value keys, storing the
 * amount as a BigDecimal and supporting Java serialization.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Data-class equality uses BigDecimal.equals, which compares scale, so readings with values 80.0
 * and 80.00 compare unequal.
 */
data class Fev1PerFev6 (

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
        @SerializedName("fev1_per_fev6")
        Fev1PerFev6("fev1_per_fev6");
    }

    /**
     * The unit is the word "percent", not a symbol, so JSON must carry exactly that string for
     * Gson to bind it.
     */
    enum class Unit(val value: String) {
        @SerializedName("percent")
        Percent("percent");
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
