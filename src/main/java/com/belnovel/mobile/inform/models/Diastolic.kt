/*
 * Maps one JSON diastolic reading to a serializable record whose Type and Unit enums each allow a
 * single constant, diastolic in mmHg, with BigDecimal keeping fractional values exact.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Diastolic(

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

    /**
     * Type of the data, in ths case diastolic
     * Values: Diastolic
     */
    enum class Type (val value: String) {
        @SerializedName("diastolic") Diastolic("diastolic")
    }

    /**
     * Unit type
     * Values: MmHg
     */
    enum class Unit (val value: String) {
        /**
         * The annotation keeps the mixed-case mmHg string that Gson matches on both reading and
         * writing.
         */
        @SerializedName("mmHg") MmHg("mmHg")
    }

}
