/*
 * IntradayAvgHeartRate holds one average heart rate series mapped from JSON by Gson. Unlike
 * Intraday, its four properties are non-null and have no defaults, and each of its two nested
 * enums allows a single value.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

data class IntradayAvgHeartRate(

    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("data_points")
    val dataPoints: List<IntradayDataPointsInner>

) : java.io.Serializable {

    /**
    * E.g. \"avg_heart_rate\"
    *
    * Values: AvgHeartRate
    */
    enum class Type(val value: String) {
        @SerializedName("avg_heart_rate") AvgHeartRate("avg_heart_rate");
    }

    /**
    * E.g. \"bpm\"
    *
    * Values: Bpm
    */
    enum class Unit(val value: String) {
        /**
         * Inside this class, Unit names this enum, not kotlin.Unit.
         */
        @SerializedName("bpm") Bpm("bpm");
    }
    
    companion object {

        private const val serialVersionUID: Long = 123
    }
}
