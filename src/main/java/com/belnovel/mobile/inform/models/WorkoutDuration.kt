/*
 * Describes a workout's duration as a decimal value with its unit, origin and type tag, where the
 * nested enums allow only seconds and "workout_duration".
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

    data class WorkoutDuration(
    @field:SerializedName("type")
    val type: Type,

    @field:SerializedName("origin")
    val origin: Origin,

    @field:SerializedName("unit")
    val unit: Unit,

    @field:SerializedName("value")
    val value: BigDecimal
): Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

    /**
     * Seconds is the only unit, so 90 means a minute and a half.
     */
    enum class Unit(val value: String) {
        @SerializedName("s")
        S("s");
    }

    enum class Type(val value: String) {
        @SerializedName("workout_duration")
        WorkoutDuration("workout_duration");
    }
}
