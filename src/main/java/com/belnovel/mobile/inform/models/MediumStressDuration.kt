package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * This model represents an individual medium stress loads, or medium stress metric.  Each object represents a single data value (i.e. the value of something that was
 * measured or its subdivision).
 */
data class MediumStressDuration(
        /* The type of stat tracked for the measurement.  Can be found in the unit-of-measure table. */
        @SerializedName("type")
        val type: Type,

        /* Details about the source of the offset. Makes clear if the offset came from the measuring device or from the user. Note that this attribute is only populated for log records. */
        @SerializedName("origin")
        val origin: Origin,

        /* The unit of measure for the measurement. The unit must be according to the unit-of-measure table.  */
        @SerializedName("unit")
        val unit: Unit,

        /* The value of the measurement. */
        @SerializedName("value")
        val value: BigDecimal
) : Serializable {

    companion object {

        /**
         * This is pinned like the other models, so changing the fields of this class does not by
         * itself break previously serialized objects.
         */
        private const val serialVersionUID = 123L

    }

    /**
     * The type of stat tracked for the mediumStressDuration.  Each value represents a metric type.
     */
    enum class Type(val value: String) {
        /**
         * Gson matches the JSON text "medium_stress_duration" rather than the constant name. Any
         * other string is read as null, even into the non-null type property.
         */
        @SerializedName("medium_stress_duration")
        MediumStressDuration("medium_stress_duration");
    }

    /**
     * The unit of measure for the measurement. The unit must be according to the unit-of-measure table.
     */
    enum class Unit(val value: String) {
        /**
         * The wire value is the lower-case "s", which Gson maps to the constant S; an "S" in JSON
         * would not match.
         */
        @SerializedName("s")
        S("s");
    }

}
