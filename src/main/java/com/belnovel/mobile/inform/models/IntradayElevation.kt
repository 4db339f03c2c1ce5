/*
 * Models an elevation series for Gson with the same fields as the distance series; its
 * one-constant enums map only the type elevation and the unit m.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IntradayElevation (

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
     * Values: Elevation
     */

    enum class Type(val value: kotlin.String){

        @SerializedName(value = "elevation")
        Elevation("elevation");

    }

    /**
     * Values: M
     */

    enum class Unit(val value: kotlin.String){

        /**
         * The annotated m is what appears in JSON, and value repeats it for use in code.
         */
        @SerializedName(value = "m")
        M("m");

    }

}
