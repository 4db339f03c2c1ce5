/*
 * Models a systolic reading for Gson and Java serialization; all four fields are required.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * BigDecimal keeps the reading's decimal digits exact.
 */
data class Systolic(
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
     *
     * Values: systolic
     */
    enum class Type(val value: String) {

        /**
         * Only allowed type, serialized as "systolic".
         */
        @SerializedName("systolic")
        Systolic("systolic");
    }

    /**
     *
     * Values: mmHg
     */
    enum class Unit(val value: String) {

        /**
         * Only allowed unit, serialized as "mmHg" with that casing.
         */
        @SerializedName("mmHg")
        MmHg("mmHg");
    }
}
