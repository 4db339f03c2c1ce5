/*
 * Models a distance series for Gson with the same four fields as the other intraday series, but
 * its one-constant enums map only the type distance and the unit m.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IntradayDistance (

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
     * Values: Distance
     */

    enum class Type (val value: kotlin.String){

        @SerializedName(value = "distance")
        Distance("distance");

    }

    /**
     * Values: M
     */

    enum class Unit(val value: kotlin.String){

        /**
         * Gson reads and writes the lowercase m from the annotation, not the constant name M.
         */
        @SerializedName(value = "m")
        M("m");

    }

}
