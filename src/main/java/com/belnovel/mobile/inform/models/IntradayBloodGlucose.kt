/*
 * Models one blood glucose series that Gson reads from or writes to JSON: a fixed type tag, an
 * origin, a unit and timed readings under data_points. Each enum keeps its wire string twice, once
 * in the annotation and once in value.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IntradayBloodGlucose(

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

        /**
         * Java serialization compares this number, so changing it makes instances serialized
         * earlier fail to deserialize.
         */
        private const val serialVersionUID: Long = 123

    }
    /**
     * Values: BloodGlucose
     */

    enum class Type(val value: kotlin.String){

        @SerializedName(value = "blood_glucose")
        BloodGlucose("blood_glucose");

    }
    /**
     * Values: MgSlashDL,MmolSlashL
     */

    enum class Unit(val value: kotlin.String){

        /**
         * Gson matches this constant by the annotated string, so mg/dL must stay exactly as
         * written.
         */
        @SerializedName(value = "mg/dL")
        MgSlashDL("mg/dL"),

        @SerializedName(value = "mmol/L")
        MmolSlashL("mmol/L");

    }

}
