/*
 * Holds one sleep record for JSON exchange: Gson maps the snake_case keys given in @SerializedName
 * onto camelCase properties, and other keys by their own names. It fulfils InformRecord, adds a
 * metrics list and is Serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; a key absent from
 * the input then keeps its default, leaving version at 1.0 and every other field null.
 */
data class Sleep(
        override val checksum: String? = null,
        @SerializedName("created_at")
        override val createdAt: OffsetDateTime? = null,
        @SerializedName("deleted_at")
        override val deletedAt: OffsetDateTime? = null,
        @SerializedName("end_time")
        override val endTime: OffsetDateTime? = null,
        override val id: String? = null,
        @SerializedName("log_id")
        override val logId: String? = null,
        @SerializedName("offset_origin")
        override val offsetOrigin: OffsetOrigin? = null,
        override val source: Source? = null,
        @SerializedName("start_time")
        override val startTime: OffsetDateTime? = null,
        override val tags: List<Tag>? = null,
        override val user: UserAttribution? = null,
        @SerializedName("user_notes")
        override val userNotes: UserNotes? = null,
        @SerializedName("utc_offset")
        override val utcOffset: Int? = null,
        override val version: String? = "1.0",
        @SerializedName("updated_at")
        override val updatedAt: OffsetDateTime? = null,
        override val type: InformRecordType? = null,
        val metrics: List<Metric>? = null) : InformRecord, Serializable {
    companion object {
        /**
         * Kept fixed so serialized copies still load after the class is rebuilt; changing it makes
         * older copies unreadable.
         */
        private const val serialVersionUID = 123L
    }
}
