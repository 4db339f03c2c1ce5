package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Body Mass Index.
 * @property type type => bmi
 * @property origin origin, required
 * @property unit unit =>  kg/m2
 * @property value numeric value of bmi
 */
data class Bmi(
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
     * Keep this id stable so stored serialized Bmi objects still deserialize.
     */
    companion object {
        private const val serialVersionUID = 123L
    }

    enum class Type(val value: String) {
        @SerializedName("bmi")
        Bmi("bmi")
    }

    enum class Unit(val value: String) {
        /**
         * The only accepted unit; Gson matches this exact string, case included.
         */
        @SerializedName("kg/m2")
        KgSlashM2("kg/m2")
    }

}
