/*
 * Holds one workout record as a Gson-mapped data class: the common record fields it overrides from
 * InformRecord, plus workout-only category, metrics, name and segments. Each @field:SerializedName
 * puts the snake_case JSON key on the backing field that Gson reads and writes. Every parameter
 * has a default, null except version "1.0", so Kotlin also generates a no-argument constructor and
 * keys missing from the JSON keep these defaults.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.OffsetDateTime

data class Workout(
    @field:SerializedName("checksum")
    override val checksum: String? = null,

    @field:SerializedName("created_at")
    override val createdAt: OffsetDateTime? = null,

    @field:SerializedName("deleted_at")
    override val deletedAt: OffsetDateTime? = null,

    @field:SerializedName("end_time")
    override val endTime: OffsetDateTime? = null,

    @field:SerializedName("id")
    override val id: String? = null,

    @field:SerializedName("log_id")
    override val logId: String? = null,

    @field:SerializedName("offset_origin")
    override val offsetOrigin: OffsetOrigin? = null,

    @field:SerializedName("source")
    override val source: Source? = null,

    @field:SerializedName("start_time")
    override val startTime: OffsetDateTime? = null,

    @field:SerializedName("tags")
    override val tags: List<Tag>? = null,

    @field:SerializedName("user")
    override val user: UserAttribution? = null,

    @field:SerializedName("user_notes")
    override val userNotes: UserNotes? = null,

    @field:SerializedName("utc_offset")
    override val utcOffset: Int? = null,

    @field:SerializedName("version")
    override val version: String? = "1.0",

    @field:SerializedName("updated_at")
    override val updatedAt: OffsetDateTime? = null,

    @field:SerializedName("type")
    override val type: InformRecordType? = null,

    @field:SerializedName("category")
    val category: WorkoutCategory? = null,

    @field:SerializedName("metrics")
    val metrics: List<Metric>? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("segments")
    val segments: List<WorkoutSegment>? = null
) : InformRecord, Serializable
{
companion object {
        /**
         * The fixed UID keeps the Java-serialized form stable across rebuilds; changing it makes
         * earlier serialized instances fail with InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
