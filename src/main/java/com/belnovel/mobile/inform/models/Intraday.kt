/*
 * Intraday maps one JSON intraday record into Kotlin through Gson, with each property bound to its
 * snake_case key by @SerializedName. It fills the shared InformRecord properties and adds a
 * granularity and a list of metrics entries. Every property is nullable, so any key may be absent.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor, and a missing
 * "version" key leaves "1.0" rather than null.
 */
data class Intraday(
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

    @SerializedName("granularity")
    val granularity: Granularity? = null,

    @SerializedName("metrics")
    val metrics: List<IntradayMetricsInner>? = null

) : InformRecord, java.io.Serializable {
    companion object {

        /**
         * Keeping this fixed lets Java serialization read streams written before compatible
         * changes to the class; a different value makes those streams fail to load.
         */
        private const val serialVersionUID: Long = 123
    }
}
