/*
 * Holds one sleep-duration measurement as a BigDecimal counted in seconds, tagged with its origin
 * and with type and unit enums of one constant each.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class SleepDuration(
        val type: Type,
        val origin: Origin,
        val unit: Unit,
        val value: BigDecimal): Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }

    enum class Type(val value: String) {
        /**
         * Gson reads and writes this constant as the given string rather than its Kotlin name.
         */
        @SerializedName("sleep_duration")
        SleepDuration("sleep_duration")
    }

    enum class Unit(val value: String) {
        @SerializedName("s")
        S("s")
    }
}
