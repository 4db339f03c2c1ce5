package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The SeverityOfCough model.
 */
data class SeverityOfCough(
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
     * The severity of cough type enumeration.
     */
    enum class Type(val value: String) {
        /**
         * Gson matches "severity_of_cough" here, not the constant's name; keep it equal to value.
         */
        @SerializedName("severity_of_cough")
        SeverityOfCough("severity_of_cough");
    }

    /**
     * The severity of cough unit enumeration.
     */
    enum class Unit(val value: String) {
        @SerializedName("scale")
        Scale("scale");
    }

    /**
     * Becomes a static field that Java serialization reads; changing it rejects previously
     * serialized instances.
     */
    companion object {
        /**
         * The serial version UID for serialization.
         */
        private const val serialVersionUID = 123L
    }
}
