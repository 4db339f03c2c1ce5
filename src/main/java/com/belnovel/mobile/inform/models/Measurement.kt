package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * Measurement entity represents a specific measurement reading or sample from a belnovel source.
 */
data class Measurement(

    /* A universal unique identifier for the log that can be used to reconcile it across Belnovel systems. */
    @SerializedName("checksum")
    override val checksum: String? = null,

    /* The date and time when this measurement log was recorded. */
    @SerializedName("created_at")
    override val createdAt: OffsetDateTime? = null,

    /* The date and time when this measurement log was deleted. Only provided for deleted records. */
    @SerializedName("deleted_at")
    override val deletedAt: OffsetDateTime? = null,

    /* The end date and time when this measurement was recorded. */
    @SerializedName("end_time")
    override val endTime: OffsetDateTime? = null,

    /* A universal identifier that can be used to reconcile with other data sets. */
    @SerializedName("id")
    override val id: String? = null,

    /* The universal log identifier associated with this measurement record. */
    @SerializedName("log_id")
    override val logId: String? = null,

    /* Details about the source of the offset. Makes clear if the offset came from the measuring device or from the user.
    Note that this attribute is only populated for log records and contains nested set --
    an offset_origin of "device" will always have a <<user_notes, user_notes>> offset value and an offset_origin of "user" will always have a numeric utc_offset value */
    @SerializedName("offset_origin")
    override val offsetOrigin: OffsetOrigin? = null,

    /* Details about the source of the data. Note that this attribute is only populated for log records and contains nested set information. */
    @SerializedName("source")
    override val source: Source? = null,

    /* The start date and time when this measurement was recorded. */
    @SerializedName("start_time")
    override val startTime: OffsetDateTime? = null,

    /* Tags */
    @SerializedName("tags")
    override val tags: List<Tag>? = null,

    /* Describes whether the log record data has been associated with a user.
    Note that the unattributed value should rarely appear as Belnovel works to keep logs associated to shared and organization level users. */
    @SerializedName("user")
    override val user: UserAttribution? = null,

    /* Optional UI-oriented annotations for notes and labels for a user' activity log. The attribute follows the following format:
    "user_notes": {
        "note": "Hello world!",
        "labels": [
            "walk",
            "NYC",
            "birthday"
        ]
    }
    Note that this attribute is only populated for log records. */
    @SerializedName("user_notes")
    override val userNotes: UserNotes? = null,

    /* The timezone offset in minutes indicating the difference between recorded log time and time zone's equivalent universal standard time at that date and time in minutes east of GMT (Greenwich Mean Time). This attribute is
    always present on log records and will mirror the value of the offset_origin. */
    @SerializedName("utc_offset")
    override val utcOffset: Int? = null,

    /* The version of Belnovel's data model. */
    @SerializedName("version")
    override val version: String? = "1.0",

    /* The date and time when this measurement log was updated. */
    @SerializedName("updated_at")
    override val updatedAt: OffsetDateTime? = null,

    @SerializedName("type")
    override val type: InformRecordType? = null,

    /* A measurement with no associated workout context containing all metrics that were collected as a separate sample. */
    @SerializedName("metrics")
    val metrics: List<Metric>? = null
) : Serializable, InformRecord {

    /**
     * The companion object carries only the serialization version. A const val here is a static
     * field of Measurement, which is where Java serialization looks for serialVersionUID. Because
     * the UID is pinned rather than computed from the class shape, adding a nullable property with
     * a default still lets older serialized Measurement objects be read back, and the new field
     * just comes back null.
     */
    companion object {

        /**
         * Keep this at 123 unless a change makes old serialized data unreadable, such as removing
         * a property or changing its type. A mismatch between writer and reader makes
         * deserialization fail with InvalidClassException.
         */
        private const val serialVersionUID = 123L

    }

}
