package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * This model represents an individual metric.  Each object represents a single data value (i.e. the value of something that was
 * measured or its subdivision).
 */
data class Metric(

        /* The type of stat tracked for the metric. Can be found in the unit-of-measure table. */
        @SerializedName("type")
        val type: String,

        /* Details about the source of the offset. Makes clear if the offset came from the measuring device or from the user. Note that this attribute is only populated for log records. */
        @SerializedName("origin")
        val origin: Origin,

        /* The unit of measure for the metric. The unit must be according to the unit-of-measure table.  */
        @SerializedName("unit")
        val unit: String,

        /* The value of the metric. */
        @SerializedName("value")
        val value: BigDecimal

) : Serializable {

    /**
     * Unlike MediumStressDuration, type and unit here are plain strings, so any value from the
     * JSON is accepted unchecked.
     */
    companion object {

        /**
         * This is kept fixed so that serialized Metric objects stay readable when compatible
         * fields are added.
         */
        private const val serialVersionUID = 123L

    }

}
