/*
 * Holds one sleep-score measurement whose BigDecimal value is a percentage, tagged with its origin
 * and with type and unit enums of one constant each.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class SleepScore(
        val type: Type,
        val origin: Origin,
        val unit: Unit,
        val value: BigDecimal): Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }

    enum class Type(val value: String) {
        @SerializedName("sleep_score")
        SleepScore("sleep_score")
    }

    enum class Unit(val value: String) {
        /**
         * Gson writes this unit as percent, the same text kept in value for code that needs the
         * string directly.
         */
        @SerializedName("percent")
        Percent("percent")
    }
}
