package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * NutritionRecord Model
 *
 * Represents details about a user's nutrition/food.
 *
 * @property id System generated id for the record.
 * @property type The healthkit/opentrack idenfitier of the record that was converted into an Inform Record
 * @property logId Identifier for linking a masked portion of the original raw data from your platform with the data returned from Inform.
 * @property source Details about the source of the data.
 * @property user Details about the associated user.
 * @property checksum Identifier used to perform deduplication.
 * @property createdAt When the record was created in Inform.
 * @property updatedAt When the record was last updated in Inform.
 * @property deletedAt When the record was marked as canceled in Inform.
 * @property version The version of Inform data schema
 * @property startTime ISO 8601 timestamp in UTC of the beginning of the range.
 * @property endTime ISO 8601 timestamp in UTC of the end of the range.
 * @property utcOffset This value reflects the local offset of UTC time at the start date provided for the record.
 * @property offsetOrigin Indicates what the origin of the utc_offset is.
 * @property userNotes Dictionary or Map of user defined key/value pairs.
 * @property tags List of user defined tags.
 * @property metrics List of metrics attached to an nutrition entry.
 * @property segments Segments that represent nutrition data within a meal. This may include data about food, description of segment and metrics.
 * @property category Describes the nature of the nutrition.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class Nutrition(
    @SerializedName("checksum") override val checksum: String? = null,
    @SerializedName("created_at") override val createdAt: OffsetDateTime? = null,
    @SerializedName("deleted_at") override val deletedAt: OffsetDateTime? = null,
    @SerializedName("end_time") override val endTime: OffsetDateTime? = null,
    @SerializedName("id") override val id: String? = null,
    @SerializedName("log_id") override val logId: String? = null,
    @SerializedName("offset_origin") override val offsetOrigin: OffsetOrigin? = null,
    @SerializedName("source") override val source: Source? = null,
    @SerializedName("start_time") override val startTime: OffsetDateTime? = null,
    @SerializedName("tags") override val tags: List<Tag>? = null,
    @SerializedName("user") override val user: UserAttribution? = null,
    @SerializedName("user_notes") override val userNotes: UserNotes? = null,
    @SerializedName("utc_offset") override val utcOffset: Int? = null,
    @SerializedName("version") override val version: String? = "1.0",
    @SerializedName("updated_at") override val updatedAt: OffsetDateTime? = null,
    @SerializedName("type") override val type: InformRecordType? = null,
    @SerializedName("metrics") val metrics: List<Metric>? = null,
    @SerializedName("segments") val segments: List<NutritionSegment>? = null,
    @SerializedName("category") val category: NutritionCategory? = null
) : InformRecord, Serializable {
    /**
     * Every property has a default, so Kotlin emits a no-argument constructor that Gson can call.
     * A key missing from the JSON then keeps its default, as version does with "1.0", but an
     * explicit JSON null still overrides it.
     */
    companion object {
        /**
         * Java serialization checks this fixed value on read. Changing it makes previously
         * serialized Nutrition instances fail with InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
