/*
 * Holds a single reading bound by Gson to the keys type, origin, unit and value, with a fixed tag
 * and unit and a Java-serializable body.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Fef2575 (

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
        @SerializedName("fef_25_75")
        Fef2575("fef_25_75");
    }

    enum class Unit(val value: String) {
        /**
         * The constant name spells out the slash because a Kotlin identifier cannot contain one;
         * the annotation supplies the real JSON text "L/s".
         */
        @SerializedName("L/s")
        LSlashS("L/s");
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
