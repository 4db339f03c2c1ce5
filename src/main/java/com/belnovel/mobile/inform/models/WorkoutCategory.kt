/*
 * Maps workout categories to lowercase wire strings, with Gson using the annotations and the
 * companion converting arbitrary values both ways.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

// WorkoutCategory to use for workouts
enum class WorkoutCategory(val value: String) {
    @SerializedName("biking")
    Biking("biking"),

    @SerializedName("cardio")
    Cardio("cardio"),

    @SerializedName("running")
    Running("running"),

    @SerializedName("strength")
    Strength("strength"),

    @SerializedName("swimming")
    Swimming("swimming"),

    @SerializedName("walking")
    Walking("walking"),

    @SerializedName("other")
    Other("other");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Only an actual constant encodes; a plain string such as "biking" gives null.
         */
        fun encode(data: Any?): String? {
            return if (data is WorkoutCategory) data.toString() else null
        }

        /**
         * Matches the constant itself or any value whose toString equals a constant
         * case-insensitively, so "RUNNING" gives Running; null or unmatched input gives null.
         */
        fun decode(data: Any?): WorkoutCategory? {
            return if (data != null) {
                val dataString = data.toString().lowercase()
                values().find { data === it || dataString == it.toString().lowercase() }
            } else null
        }
    }
}
