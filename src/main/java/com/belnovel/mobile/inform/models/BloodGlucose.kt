package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Blood glucose measurement
 *
 * @property type Type => blood_glucose
 * @property origin origin, required
 * @property unit mg/dL, mmol/L
 * @property value value, required
 */
data class BloodGlucose(
    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: BigDecimal
) : Serializable {

    /**
     * The fixed serialVersionUID keeps Java-serialized instances readable; changing it breaks
     * reading previously written streams.
     */
    companion object {
        private const val serialVersionUID = 123L
    }

    enum class Type(val value: String) {
        /**
         * Gson reads and writes this annotated name, not the constant name; keep it equal to
         * value.
         */
        @SerializedName("blood_glucose")
        BloodGlucose("blood_glucose")
    }

    enum class Unit(val value: String) {
        @SerializedName("mg/dL")
        MgSlashDL("mg/dL"),
        @SerializedName("mmol/L")
        MmolSlashL("mmol/L")
    }

}
