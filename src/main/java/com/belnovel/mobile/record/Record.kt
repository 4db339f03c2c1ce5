package com.belnovel.mobile.record

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * A V1 health record. [identifier] is the local id under which the SDK stores and uploads it;
 * [activityID] is the source's id for the activity and [recordID] the id the server gave it.
 */
abstract class Record protected constructor(private val recordType: RecordType) : Serializable {

    /**
     * The V1 record types; [typeName] is the type's path segment in the V1 API.
     */
    enum class RecordType(val typeName: String) {
        Biometrics("biometrics"),
        Routine("routine"),
        Fitness("fitness"),
        Diabetes("diabetes"),
        Nutrition("nutrition"),
        Sleep("sleep"),
        Weight("weight"),
        Intraday("intraday"),
        THIRD_PARTY("third_party"),
    }

    val identifier: String = UUID.randomUUID().toString()

    @Expose
    @SerializedName("activity_id")
    var activityID: String? = null

    @Expose
    @SerializedName("_id")
    var recordID: String? = null

    @Expose
    @SerializedName("timestamp")
    var timestamp: Date = Date()

    @Expose
    @SerializedName("intermediary_source")
    var intermediarySource: String? = null

    @Expose
    @SerializedName("original_source")
    var originalSource: String? = null

    @Expose
    @SerializedName("source_name")
    var sourceName: String? = null

    @Expose
    @SerializedName("validated")
    var validated: Boolean = false

    @Expose
    @SerializedName("extras")
    val extras: MutableMap<String, Any> = HashMap()

    fun getRecordType(): RecordType = recordType

    fun getExtra(key: String): Any? = extras[key]

    /**
     * Samsung Health records carry it as their intermediary source.
     */
    fun isSHealthRecord(): Boolean = SHEALTH_SOURCE.equals(intermediarySource, ignoreCase = true)

    /**
     * Sets [timestamp] to the start of [date]'s day in [timeZone].
     */
    fun setTimeStampToMidnight(date: Date, timeZone: TimeZone) {
        val calendar = Calendar.getInstance(timeZone).apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        timestamp = calendar.time
    }

    override fun toString(): String =
        "${javaClass.simpleName}(identifier=$identifier, activityID=$activityID, timestamp=$timestamp)"

    companion object {
        private const val serialVersionUID = 1L
        private const val SHEALTH_SOURCE = "shealth"

        /**
         * Number of records of each type.
         */
        @JvmStatic
        fun createSummary(records: Collection<Record>): Map<RecordType, Int> =
            records.groupingBy { it.getRecordType() }.eachCount()
    }
}
