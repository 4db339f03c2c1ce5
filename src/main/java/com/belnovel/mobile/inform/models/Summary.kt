/*
 * Models one summary record for Gson, binding each property to a snake_case JSON key. The
 * overridden properties fulfil InformRecord, while category, metrics and segments belong to
 * summaries alone; the object and its nested types also pass through Java serialization.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor and absent JSON keys keep
 * them: a payload without "version" gives "1.0", the rest null.
 */
data class Summary(
    @SerializedName("checksum")
    override val checksum: String? = null,
    @SerializedName("created_at")
    override val createdAt: OffsetDateTime? = null,
    @SerializedName("deleted_at")
    override val deletedAt: OffsetDateTime? = null,
    @SerializedName("end_time")
    override val endTime: OffsetDateTime? = null,
    @SerializedName("id")
    override val id: String? = null,
    @SerializedName("log_id")
    override val logId: String? = null,
    @SerializedName("offset_origin")
    override val offsetOrigin: OffsetOrigin? = null,
    @SerializedName("source")
    override val source: Source? = null,
    @SerializedName("start_time")
    override val startTime: OffsetDateTime? = null,
    @SerializedName("tags")
    override val tags: List<Tag>? = null,
    @SerializedName("user")
    override val user: UserAttribution? = null,
    @SerializedName("user_notes")
    override val userNotes: UserNotes? = null,
    @SerializedName("utc_offset")
    override val utcOffset: Int? = null,
    @SerializedName("version")
    override val version: String? = "1.0",
    @SerializedName("updated_at")
    override val updatedAt: OffsetDateTime? = null,
    @SerializedName("type")
    override val type: InformRecordType? = null,

    @SerializedName("category")
    val category: Category? = null,
    @SerializedName("metrics")
    val metrics: List<Metric>? = null,
    @SerializedName("segments")
    val segments: List<SummarySegment>? = null
) : InformRecord, Serializable {
    companion object {
        /**
         * Fixed stream id for Java serialization; changing it makes previously serialized
         * summaries fail to load.
         */
        private const val serialVersionUID = 123L
    }

    /**
     *
     * Values: daily
     */
    enum class Category(val value: String) {

        /**
         * Gson reads and writes this constant as the JSON string "daily".
         */
        @SerializedName("daily")
        Daily("daily");
    }
}
