/*
 * Models one series in a combined intraday list, where the type enum picks one of five metrics and
 * the readings use the shared timed data point. The unit enum here maps only count, so unit
 * strings such as mg/dL have no constant.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IntradayMetricsInner(

    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("data_points")
    val dataPoints: List<IntradayDataPointsInner>

): Serializable {

    companion object {
        private const val serialVersionUID: Long = 123
    }

    /**
     * Values: AvgHeartRate,BloodGlucose,Distance,Elevation,Steps
     */

    enum class Type(val value: kotlin.String){

        /**
         * Gson compares the JSON type string with these annotations, not the constant names, so
         * each must match exactly.
         */
        @SerializedName(value = "avg_heart_rate")
        AvgHeartRate("avg_heart_rate"),

        @SerializedName(value = "blood_glucose")
        BloodGlucose("blood_glucose"),

        @SerializedName(value = "distance")
        Distance("distance"),

        @SerializedName(value = "elevation")
        Elevation("elevation"),

        @SerializedName(value = "steps")
        Steps("steps");

    }

    /**
     * Values: Count
     */

    enum class Unit(val value: kotlin.String){

        @SerializedName(value = "count")
        Count("count");

    }

}
