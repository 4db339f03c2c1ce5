/*
 * Holds one elevation reading as a BigDecimal with its origin, mapped to JSON by Gson through the
 * serialized names, and Java-serializable; each enum has a single constant.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Elevation (

    @SerializedName("type")
    val type : Type,

    @SerializedName("origin")
    val origin : Origin,

    @SerializedName("unit")
    val unit : Unit,

    @SerializedName("value")
    val value : BigDecimal

) : Serializable {

    enum class Type(val value : String) {
        @SerializedName("elevation")
        Elevation("elevation")
    }

    enum class Unit(val value : String) {
        /**
         * Gson matches the JSON string "m" here, not the constant name M.
         */
        @SerializedName("m")
        M("m") // Meters
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
