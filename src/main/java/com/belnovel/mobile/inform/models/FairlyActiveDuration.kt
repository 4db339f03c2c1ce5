/*
 * Holds a fairly active duration in seconds as a BigDecimal plus its origin, mapped to JSON by
 * Gson and Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class FairlyActiveDuration (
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
        /**
         * The annotation, not the constant name FairlyActiveDuration, sets the JSON string; the
         * value property repeats it for use in code.
         */
        @SerializedName("fairly_active_duration")
        FairlyActiveDuration("fairly_active_duration")
    }

    enum class Unit(val value : String) {
        @SerializedName("s")
        S("s") // Seconds
    }

    companion object {
        private const val serialVersionUID = 123L
    }

}
