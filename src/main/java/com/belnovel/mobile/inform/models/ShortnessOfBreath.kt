package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The ShortnessOfBreath model.
 */
data class ShortnessOfBreath(
        @SerializedName("type")
        val type: Type,
        @SerializedName("origin")
        val origin: Origin,
        @SerializedName("unit")
        val unit: Unit,
        @SerializedName("value")
        val value: Int
) : Serializable {
    /**
     * The shortness of breath rating type enumeration.
     */
    enum class Type(val value: String) {
        /**
         * Without this, Gson would expect "ShortnessOfBreath" instead of the lowercase wire string
         * held in value.
         */
        @SerializedName("shortness_of_breath")
        ShortnessOfBreath("shortness_of_breath");
    }

    /**
     * The shortness of breath unit enumeration.
     */
    enum class Unit(val value: String) {
        @SerializedName("scale")
        Scale("scale");
    }

    /**
     * Compiles to a static field on the class, where Java serialization looks; altering it makes
     * older serialized data unreadable.
     */
    companion object {
        /**
         * The serial version UID for serialization.
         */
        private const val serialVersionUID = 123L
    }
}
