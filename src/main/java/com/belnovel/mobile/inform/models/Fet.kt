/*
 * Represents one reading read by Gson from type, origin, unit and value fields, tagged "fet" and
 * measured in "ms", serializable through Java streams.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Fet (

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
        @SerializedName("fet")
        Fet("fet");
    }

    enum class Unit(val value: String) {
        @SerializedName("ms")
        Ms("ms");
    }

    /**
     * The fixed serialVersionUID keeps stored Java-serialized instances readable across
     * recompiles; changing it makes older serialized forms fail to load.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
