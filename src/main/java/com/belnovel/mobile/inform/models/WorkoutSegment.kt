package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.time.OffsetDateTime

/**
 *
 * [name] - Name of the workout segment
 * [metrics] - List of metrics recorded in the workout segment
 * [startTime] - Start timestamp of the workout segment
 * [endTime] - End timestamp of the workout segment
 */
data class WorkoutSegment(
    @SerializedName("name")
    val name: String?,
    @SerializedName("metrics")
    val metrics: List<Metric>,
    @SerializedName("start_time")
    val startTime: OffsetDateTime,
    @SerializedName("end_time")
    val endTime: OffsetDateTime
): Serializable {
    companion object {
        /**
         * Fixed serialVersionUID keeps Java-serialized segments readable across builds; change it
         * only when fields change incompatibly.
         */
        private const val serialVersionUID = 123L
    }
}
