/*
 * Models an intraday step series that Gson reads from or writes to JSON, pairing fixed type and
 * unit tags with an origin and a list of data points.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IntradaySteps(
    @SerializedName("type") val type: Type,

    @SerializedName("origin") val origin: Origin,

    @SerializedName("unit") val unit: Unit,

    @SerializedName("data_points") val dataPoints: List<IntradayDataPointsInner>
): Serializable {

    /**
     *
     * Values: Steps
     */
    enum class Type(val value: kotlin.String) {
        /**
         * Gson matches the annotation text, not the value field, so the two must stay equal.
         */
        @SerializedName("steps")
        Steps("steps");
    }

    /**
     *
     * Values: Count
     */
    enum class Unit(val value: kotlin.String) {
        @SerializedName("count")
        Count("count");
    }

    companion object {
        private const val serialVersionUID: Long = 123
    }
}
