package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * @param type average blood glucose (mg/dL or mmol/L)
 * @param value glucose
 */


data class AvgBloodGlucose(

    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: BigDecimal

): Serializable {

    /**
     * average blood glucose (mg/dL or mmol/L)
     *
     * Values: AvgBloodGlucose
     */
    
    enum class Type(val value: String){
        @SerializedName("avg_blood_glucose")
        AvgBloodGlucose("avg_blood_glucose")
    }

    /**
     * Values: MgSlashDL, MmolSlashL
     */
    
    enum class Unit(val value: String){
        /**
         * Gson matches the exact wire strings, including the slash and letter case.
         */
        @SerializedName("mg/dL")
        MgSlashDL("mg/dL"),
        /**
         * The same reading differs in number by unit, so value must always be read together with
         * unit.
         */
        @SerializedName("mmol/L")
        MmolSlashL("mmol/L")
    }

    companion object {
        /**
         * Java deserialization rejects data written with a different serialVersionUID.
         */
        private const val serialVersionUID: Long = 123
    }
}
