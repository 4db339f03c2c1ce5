package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Blood Ketone measurement
 * @property type blood_ketone
 * @property origin origin, required
 * @property unit mg/dL, mmol/L
 * @property value value, required. decimal (i.e. 2.5)
 */
data class BloodKetone(
    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: BigDecimal
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

    enum class Type(val value: String) {
        @SerializedName("blood_ketone")
        BloodKetone("blood_ketone")
    }

    /**
     * Inside this class, Unit names this enum and shadows kotlin.Unit.
     */
    enum class Unit(val value: String) {
        @SerializedName("mg/dL")
        MgSlashDL("mg/dL"),
        /**
         * Gson matches this exact string; an unmatched unit string reads as null despite the
         * non-null property type.
         */
        @SerializedName("mmol/L")
        MmolSlashL("mmol/L")

    }

}
