/*
 * Adds a day's steps, distance, active time and calories burned to the base record fields. Each is
 * an optional BigDecimal under a snake-case name.
 */
package com.belnovel.mobile.record

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A day's activity summary; [activeDuration] in seconds, [distance] in meters.
 */
class Routine : Record(RecordType.Routine) {
    /**
     * Under Gson's default settings a null field is left out of the JSON, unlike Nutrition's zero
     * defaults.
     */
    @Expose
    @SerializedName("steps")
    var steps: BigDecimal? = null

    @Expose
    @SerializedName("distance")
    var distance: BigDecimal? = null

    @Expose
    @SerializedName("active_duration")
    var activeDuration: BigDecimal? = null

    @Expose
    @SerializedName("calories_burned")
    var caloriesBurned: BigDecimal? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
