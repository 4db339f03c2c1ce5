/*
 * Carries one reading that Gson fills from the type, origin, unit and value keys, with the amount
 * held as an exact decimal and the class Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Fev1 (

        @SerializedName("type")
        val type: Type,
        @SerializedName("origin")
        val origin: Origin,
        @SerializedName("unit")
        val unit: Unit,
        @SerializedName("value")
        val value: BigDecimal
) : Serializable {
    /**
     * Only the tag "fev1" binds to a constant; the constructor string repeats it for code that
     * needs the text directly.
     */
    enum class Type(val value: String) {
        @SerializedName("fev1")
        Fev1("fev1");
    }

    enum class Unit(val value: String) {
        @SerializedName("L")
        L("L");
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
