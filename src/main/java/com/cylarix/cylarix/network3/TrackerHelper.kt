/*
 * Wraps the tracker endpoints of CylaRixNetwork3Service for activities. It loads tracker
 * definitions, turns raw tracker entries into yes/no, count or fitness entries, and creates,
 * updates and deletes entries. Definitions are cached per activity ID in this singleton, and
 * tracker names and icons are memoized per tracker ID; no code here ever clears these maps. The
 * name map is filled only when getTrackerEntriesForActivity fetches a definition itself, and icon
 * lookup needs the activity's definition already cached, so calling that method first lets names
 * and icons resolve. Many methods catch exceptions, log through Timber and return an empty list,
 * null or the unchanged entry instead of throwing.
 */
package com.cylarix.cylarix.network3

import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness.PopularFitnessHelper
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import timber.log.Timber

object TrackerHelper {


    /**
     * Definition results keyed by activity ID. Every method that fetches on a miss stores the
     * result here, so later calls for the same activity skip the network.
     */
    private val trackerDefinitionResultCache: MutableMap<String, TrackerDefinitionResult> = mutableMapOf()

    /**
     * Day-only pattern used both to build the query range strings and to parse each entry's
     * entryDate.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Icon per tracker ID. A stored null records a lookup that found no icon, so a hit is decided
     * by containsKey, not by the value.
     */
    private val trackerToIconMap : MutableMap<String, FA_ICON_MONO?> = mutableMapOf()

    /**
     * Tracker ID to display name. It is written only on the network branch of
     * getTrackerEntriesForActivity, and an existing name is never overwritten there.
     */
    private val trackerIdToNameMap : MutableMap<String, String> = mutableMapOf()

    /**
     * Returns "?" for any tracker whose name has not been recorded yet, so callers always get a
     * non-null string.
     */
    fun getTrackerName(trackerId: String) : String {
        try {
            if (trackerIdToNameMap.containsKey(trackerId)) {
                return trackerIdToNameMap[trackerId]!!
            }
            return "?"
        }
        catch (e: Exception) {
            Timber.d("Something wrong in tracker name cache")
            return "?"
        }
    }
    
    /**
     * Returns null without caching anything when the activity's definition is not cached yet. Once
     * a tracker has an entry in trackerToIconMap, that stored answer (null included) is returned
     * even if a later definition carries an icon.
     */
    fun getTrackerIcon(activityId: String, trackerId: String) : FA_ICON_MONO? {
        try {
            if (trackerDefinitionResultCache.containsKey(activityId)) {
                val trackerDefinitionResult = trackerDefinitionResultCache[activityId]!!
                val trackerDefinition = trackerDefinitionResult.data.find { it.trackerId == trackerId }

                if (trackerToIconMap.containsKey(trackerId)) {
                    return trackerToIconMap[trackerId]
                }

                if (trackerDefinition?.icon != null) {
                    // Matches by trackerIconName equal to the definition's icon string; when no
                    // enum constant matches, null is stored and returned.
                    val trackerIcon = FA_ICON_MONO.values().find { it.trackerIconName == trackerDefinition.icon }
                    trackerToIconMap[trackerId] = trackerIcon
                    return trackerIcon
                }
                trackerToIconMap[trackerId] = null
                return null
            }
        }
        catch (e: Exception) {}

        return null
    }

    /**
     * Cache first; on a miss the definition is fetched and cached, but tracker names are not
     * recorded.
     */
    suspend fun getTrackerId(
        cylaRixNetwork3Service: CylaRixNetwork3Service,
        activityId: String
    ) : String? {
        val trackerDefinitionResult = trackerDefinitionResultCache[activityId] ?: cylaRixNetwork3Service.getTrackerDefinition(activityId).also { trackerDefinitionResultCache[activityId] = it }
        // Only the first tracker definition of the activity is used.
        return trackerDefinitionResult?.data?.get(0)?.trackerId
    }

    suspend fun getTrackerValidations(
        cylaRixNetwork3Service: CylaRixNetwork3Service,
        activityId: String?
    ) : ArrayList<FieldValidation>? {
        // Same cache-or-fetch path as getTrackerId; the activity ID is only required to be
        // non-null on a cache miss.
        val trackerDefinitionResult = trackerDefinitionResultCache[activityId] ?: cylaRixNetwork3Service.getTrackerDefinition(activityId!!).also { trackerDefinitionResultCache[activityId] = it }
        // Reads the validations of the first entry type of the first tracker definition.
        return trackerDefinitionResult?.data?.get(0)?.trackerEntryTypes?.get(0)?.entryValidations
    }

    /*
        Fitness trackers can have multiple options
     */
    fun getTrackerValidationsForFitness(
        activityId: String,
        trackerId: String,
        trackerEntryName: String
    ) : ArrayList<FieldValidation>? {
        // Reads only the cache and never fetches. Null comes back when the activity is not cached,
        // the tracker ID is not in its definitions, or no entry type has the given name.
        val trackerDefinitionResult = trackerDefinitionResultCache[activityId] ?: return null
        val trackerDefinition = trackerDefinitionResult.data.find { it.trackerId == trackerId }

        if (trackerDefinition != null) {
            val trackerFitnessOption = trackerDefinition.trackerEntryTypes.find { it.entryName == trackerEntryName}
            if (trackerFitnessOption != null) {
                return trackerFitnessOption.entryValidations
            }
        }
        else {
            Timber.d("Couldn't find validations")
        }

        return null
    }

    fun getFitnessTrackerOptions(
        activityId: String,
        trackerDefinitionResult: TrackerDefinitionResult?,
        trackerEntryName: String
    ) : ArrayList<SimpleFitnessTrackerOption> {
        // A null definition result gives an empty list.
        val returnList = arrayListOf<SimpleFitnessTrackerOption>()

        trackerDefinitionResult?.let { it ->
            it.data.forEach { trackerDefinition ->
                val trackerEntryType = trackerDefinition.trackerEntryTypes.find { it.entryName == trackerEntryName }
                // One option per tracker definition. The field name is copied from the entry type
                // named trackerEntryName, or is "" when that tracker has none. Icons resolve
                // through getTrackerIcon, which relies on the activity's definition being cached.
                returnList.add(SimpleFitnessTrackerOption(
                    id = trackerDefinition.trackerId,
                    trackerName = trackerDefinition.trackerName,
                    trackerIcon = getTrackerIcon(activityId, trackerDefinition.trackerId),
                    trackerFieldName = trackerEntryType?.entryName ?: ""
                ))
            }
        }

        return returnList
    }



    /**
     * Only one of the three entry lists is filled per call, matching the first tracker's type; the
     * other two are empty. fitnessTrackerOptions is set only for fitness trackers.
     */
    data class GetTrackerEntriesForActivityResult(
        val yesNoEntries: ArrayList<SimpleYesNoTrackerEntry>,
        val countEntries: ArrayList<SimpleCountTrackerEntry>,
        val fitnessEntries: ArrayList<SimpleFitnessTrackerEntry>,
        val unitName: String,
        val multiTracker: Boolean,
        val fitnessTrackerOptions: ArrayList<SimpleFitnessTrackerOption>?
    )

    /*
        Gets the tracker entries from the day before the start date up to tomorrow
     */
    suspend fun getTrackerEntriesForActivity(
        cylaRixNetwork3Service: CylaRixNetwork3Service,
        activityId: String,
        startDateTime: LocalDateTime,
        activitySubType: ActivitySubType
    ) : GetTrackerEntriesForActivityResult {

        /**
         * Stays "" unless the first tracker's first entry type has non-empty plural units; the
         * fitness branch replaces it.
         */
        var unitName = ""

        try {
            // On a cache hit the name map is not touched; only the fetch branch records tracker
            // names.
            val trackerDefinitionResult = if (trackerDefinitionResultCache.containsKey(activityId)) {
                trackerDefinitionResultCache[activityId]
            }
            else {
                cylaRixNetwork3Service.getTrackerDefinition(activityId).also { result ->
                    result.data.forEach {
                        if (!trackerIdToNameMap.containsKey(it.trackerId)) {
                            trackerIdToNameMap[it.trackerId] = it.trackerName
                        }
                    }
                    trackerDefinitionResultCache[activityId] = result
                }
            }

            if (trackerDefinitionResult != null) {
                // The range runs from the day before the start to tomorrow. With a start on the
                // 10th and today the 15th, the query is from the 9th to the 16th.
                val now = LocalDate.now().plusDays(1)
                val nowFormatted = now.format(formatter)
                val minusOneDayFormatted = startDateTime.minusDays(1).format(formatter)

                var entriesResult : ArrayList<TrackerEntry>

                // The first definition decides the tracker ID. An empty definition list throws
                // here and is caught below, which yields the empty result.
                val trackerId = trackerDefinitionResult.data[0].trackerId
                var fieldName = ""
                // Fitness activities use the activity-level endpoint, which also returns the field
                // name whose values are read. Other subtypes query by the first tracker's ID, and
                // fieldName stays "".
                if (activitySubType == ActivitySubType.Fitness) {
                    val result = cylaRixNetwork3Service.getActivityTrackerEntries(activityId, minusOneDayFormatted, nowFormatted)

                    fieldName = result.data.trackerFieldName
                    entriesResult = result.data.entries
                }
                else {
                    entriesResult = cylaRixNetwork3Service.getTrackerEntries(trackerId, minusOneDayFormatted, nowFormatted)
                }


                if (trackerDefinitionResult.data.isNotEmpty()) {
                    if (trackerDefinitionResult.data[0].trackerEntryTypes.isNotEmpty()) {
                        val entryUnits = trackerDefinitionResult.data[0].trackerEntryTypes[0].entryPluralUnits

                        if (!entryUnits.isNullOrEmpty()) {
                            unitName = entryUnits
                        }
                    }


                    // The result shape follows the first definition's type, not activitySubType.
                    when (trackerDefinitionResult.data[0].type) {
                        TrackerEntryTypeEnum.YesNo -> {
                            val yesNoResult = getYesNoTrackerEntriesForActivity(entriesResult)
                            return GetTrackerEntriesForActivityResult(
                                yesNoEntries = yesNoResult,
                                countEntries = ArrayList(),
                                fitnessEntries = ArrayList(),
                                unitName = unitName,
                                multiTracker = false,
                                fitnessTrackerOptions = null,
                            )
                        }
                        TrackerEntryTypeEnum.Count -> {
                             val countResult = getCountTrackerEntriesForActivity(entriesResult)


                            return GetTrackerEntriesForActivityResult(
                                yesNoEntries = ArrayList(),
                                countEntries = countResult,
                                fitnessEntries = ArrayList(),
                                unitName = unitName,
                                multiTracker = false,
                                fitnessTrackerOptions = null,
                            )
                        }
                        TrackerEntryTypeEnum.Fitness -> {
                            val fitnessResult = getFitnessTrackerEntriesForActivity(activityId, entriesResult, fieldName)
                            // For fitness trackers the unit comes from the entry type named by the
                            // server's field name, replacing the one read above.
                            unitName = getFitnessUnitName(fieldName, trackerDefinitionResult.data[0])

                            // multiTracker is true when the activity has more than one tracker
                            // definition, for example 2 definitions, giving a choice of fitness
                            // options.
                            return GetTrackerEntriesForActivityResult(
                                yesNoEntries = ArrayList(),
                                countEntries = ArrayList(),
                                fitnessEntries = fitnessResult,
                                unitName = unitName,
                                multiTracker = trackerDefinitionResult.data.size > 1,
                                fitnessTrackerOptions = getFitnessTrackerOptions(activityId, trackerDefinitionResult, fieldName)
                            )
                        }
                        else -> {}
                    }


                }
                // Reached only when the first tracker's type matches none of the three branches;
                // the empty result below is then returned.
                Timber.d("OK: " + entriesResult.size)
            }
        }
        catch (ex: CancellationException) {
            // Cancellation must propagate so the calling coroutine stops. This catch has to come
            // before the generic one, because CancellationException is itself an Exception.
            Timber.d("Rethrowing exception")
            throw ex
        }
        catch (ex: Exception) {
            Timber.d("Error: " + ex.localizedMessage)
        }

        /**
         * Returned for a missing definition, an unhandled tracker type or any caught error;
         * unitName is reset to "" here.
         */
        return GetTrackerEntriesForActivityResult(
            yesNoEntries = ArrayList(),
            countEntries = ArrayList(),
            fitnessEntries = ArrayList(),
            unitName = "",
            multiTracker = false,
            fitnessTrackerOptions = null,
        )
    }

    /*
        Fitness trackers can have multiple options
     */

    fun getFitnessUnitName(fieldName: String, trackerDefinition: TrackerDefinition) : String {
        try {
            // Picks the entry type whose name equals the field name; a missing type or missing
            // units gives "".
            val trackerEntryType = trackerDefinition.trackerEntryTypes.find { it.entryName == fieldName }

            return trackerEntryType?.entryPluralUnits ?: ""
        }
        catch (ex: Exception) {
           return ""
        }
    }

    suspend fun deleteTrackerEntry(cylaRixNetwork3Service: CylaRixNetwork3Service, id: String) {
        // No catch here, so a failed request reaches the caller.
        cylaRixNetwork3Service.deleteTrackerEntry(
            id = id,
            options = DeleteTrackerBody()
        )
    }

    fun getYesNoTrackerEntriesForActivity(trackerEntries: ArrayList<TrackerEntry>) : ArrayList<SimpleYesNoTrackerEntry> {
        val returnList = arrayListOf<SimpleYesNoTrackerEntry>()

        try {
            for (trackerEntry in trackerEntries) {
                // Entries with no values, or whose first value is null or empty, are skipped; only
                // the first value decides the answer.
                if (!trackerEntry.values.isNullOrEmpty()) {
                    val trackerEntryValue = trackerEntry.values[0]
                    if (!trackerEntryValue.value.isNullOrEmpty()) {
                        val entryDate = LocalDate.parse(trackerEntry.entryDate, formatter)
                        // Case-insensitive: "YES" gives Yes, "no" gives No, and anything else
                        // gives Undefined.
                        val yesNoValue = when (trackerEntry.values[0].value!!.lowercase()) {
                            "yes" -> YesNoValue.Yes
                            "no" -> YesNoValue.No
                            else -> YesNoValue.Undefined
                        }
                        returnList.add(
                            SimpleYesNoTrackerEntry(
                                id = trackerEntry.id,
                                date = entryDate,
                                type = TrackerEntryTypeEnum.YesNo,
                                source = trackerEntry.trackerEntrySourceEnum,
                                yesNoValue = yesNoValue
                            )
                        )
                    }
                }
            }
        }
        catch (ex: Exception) {
            // A failure such as an unparsable entryDate ends the whole loop, so the entries
            // collected before it are still returned.
            Timber.d("Error: " + ex.localizedMessage)
        }

        return returnList
    }

    fun getCountTrackerEntriesForActivity(trackerEntries: ArrayList<TrackerEntry>) : ArrayList<SimpleCountTrackerEntry> {
        val returnList = arrayListOf<SimpleCountTrackerEntry>()

        try {
            for (trackerEntry in trackerEntries) {
                if (!trackerEntry.values.isNullOrEmpty()) {
                    val trackerEntryValue = trackerEntry.values[0]
                    // The first value only gates the entry; after that every value in the list is
                    // read.
                    if (!trackerEntryValue.value.isNullOrEmpty()) {
                        val entryDate = LocalDate.parse(trackerEntry.entryDate, formatter)
                        // Each value becomes its own count entry sharing the entry's ID and date,
                        // so an entry with values "3" and "5" yields two items.
                        for (entryValue in trackerEntry.values) {
                            entryValue.value?.let {
                                try {
                                    // A non-integer value is logged and skipped by the inner catch
                                    // without dropping the rest; with values "3" and "x" only 3 is
                                    // added.
                                    val countValue = it.toInt()
                                    returnList.add(
                                        SimpleCountTrackerEntry(
                                            id = trackerEntry.id,
                                            date = entryDate,
                                            type = TrackerEntryTypeEnum.Count,
                                            source = trackerEntry.trackerEntrySourceEnum,
                                            countValue = countValue
                                        )
                                    )
                                } catch(ex: Exception) {
                                    Timber.d("Error: " + ex.localizedMessage)
                                }
                            }
                        }

                    }
                }
            }
        }
        catch (ex: Exception) {
            // Only a failure outside the per-value catch, such as a bad entryDate, stops the loop;
            // the list gathered so far is returned.
            Timber.d("Error: " + ex.localizedMessage)
        }

        return returnList
    }

    fun getFitnessTrackerEntriesForActivity(activityId: String, trackerEntries: ArrayList<TrackerEntry>, trackerFieldName: String) : ArrayList<SimpleFitnessTrackerEntry> {
        val returnList = arrayListOf<SimpleFitnessTrackerEntry>()

        try {
            for (trackerEntry in trackerEntries) {
                if (!trackerEntry.values.isNullOrEmpty()) {
                    val trackerEntryValue = trackerEntry.values[0]
                    // An entry is read only when its first value is non-empty, even if the
                    // matching field sits at a later position.
                    if (!trackerEntryValue.value.isNullOrEmpty()) {
                        val entryDate = LocalDate.parse(trackerEntry.entryDate, formatter)
                        for (entryValue in trackerEntry.values) {
                            // Only values whose fieldName equals the requested field count, so
                            // other fields on the same entry are ignored.
                            if (entryValue.value != null && entryValue.fieldName == trackerFieldName) {
                                try {
                                    // Values that do not parse as a float are skipped; continue
                                    // moves to the next value of the same entry.
                                    val value = entryValue.value?.toFloatOrNull()
                                    if (value == null) {
                                        continue
                                    }
                                    // Gives "?" unless getTrackerEntriesForActivity already
                                    // recorded this tracker's name.
                                    val trackerName = getTrackerName(trackerEntry.trackerId)
                                    returnList.add(
                                        SimpleFitnessTrackerEntry(
                                            id = trackerEntry.id,
                                            date = entryDate,
                                            type = TrackerEntryTypeEnum.Fitness,
                                            source = trackerEntry.trackerEntrySourceEnum,
                                            value = value,
                                            tracker = SimpleFitnessTrackerOption(
                                                id = trackerEntry.trackerId,
                                                trackerName = trackerName,
                                                trackerIcon = getTrackerIcon(activityId, trackerEntry.trackerId),
                                                trackerFieldName = trackerFieldName
                                            )
                                        )
                                    )
                                } catch(ex: Exception) {
                                    Timber.d("Error: " + ex.localizedMessage)
                                }
                            }
                        }

                    }
                }
            }
        }
        catch (ex: Exception) {
            Timber.d("Error: " + ex.localizedMessage)
        }

        return returnList
    }


    suspend fun createYesNoTrackerEntry(
        cylaRixNetwork3Service: CylaRixNetwork3Service,
        entryDate: LocalDate,
        value: YesNoValue,
        activityId: String?
    ): SimpleYesNoTrackerEntry? {
        return try {
            Timber.d("Create entry for " + entryDate + " with a value of " + value.name)
            // Cache-or-fetch of the definition; a null ID on a cache miss throws and is caught
            // below, returning null.
            val trackerDefinitionResult = trackerDefinitionResultCache[activityId] ?: cylaRixNetwork3Service.getTrackerDefinition(activityId!!).also { trackerDefinitionResultCache[activityId] = it }

            if (trackerDefinitionResult == null || trackerDefinitionResult.data.isEmpty()) {
                return null
            }
            // Any value other than Yes, Undefined included, is sent as "No".
            val yesnoString = if (value == YesNoValue.Yes) "Yes" else "No"

            val values = arrayListOf<CreateUpdateTrackerEntryValue>()
            // The yes/no value is sent under the fixed field name "YesNo", unlike counts, which
            // use the entry type's name.
            values.add(CreateUpdateTrackerEntryValue("YesNo", yesnoString))
            val entryDateFormatted = entryDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val body = CreateTrackerEntryBody(
                entryDate = entryDateFormatted,
                values = values,
                trackerId = trackerDefinitionResult.data[0].trackerId
            )
            val response = cylaRixNetwork3Service.createTrackerEntry(body)

            // Builds the local entry from the server-assigned ID and the caller's date and value,
            // with source Normal.
            SimpleYesNoTrackerEntry(response.id, entryDate, TrackerEntryTypeEnum.YesNo, TrackerEntrySource.Normal, value)
        }
        catch (ex: Exception) {
            // Every failure, including a network error, comes back as null, so callers cannot tell
            // the causes apart.
            Timber.d("Error creating Tracker Entry")
            null
        }
    }

    suspend fun createCountTrackerEntry(
        cylaRixNetwork3Service: CylaRixNetwork3Service,
        entryDate: LocalDate,
        value: Int,
        activityId: String?
    ): SimpleCountTrackerEntry? {
        return try {
            Timber.d("Create entry for $entryDate with a value of $value")
            val trackerDefinitionResult = trackerDefinitionResultCache[activityId] ?: cylaRixNetwork3Service.getTrackerDefinition(activityId!!).also { trackerDefinitionResultCache[activityId] = it }

            if (trackerDefinitionResult == null || trackerDefinitionResult.data.isEmpty()) {
                return null
            }
            // The field name comes from the first entry type of the first tracker; an activity
            // with no entry types throws here and returns null.
            val fieldName = trackerDefinitionResult.data[0].trackerEntryTypes[0].entryName
            val values = arrayListOf<CreateUpdateTrackerEntryValue>()
            values.add(CreateUpdateTrackerEntryValue(fieldName, value.toString()))
            val entryDateFormatted = entryDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val body = CreateTrackerEntryBody(
                entryDate = entryDateFormatted,
                values = values,
                trackerId = trackerDefinitionResult.data[0].trackerId
            )
            val response = cylaRixNetwork3Service.createTrackerEntry(body)

            // The integer is sent as its decimal string, for example 12 becomes "12", and the
            // caller's value is echoed back.
            SimpleCountTrackerEntry(response.id, entryDate, TrackerEntryTypeEnum.Count, TrackerEntrySource.Normal, value)
        }
        catch (ex: Exception) {
            Timber.d("Error creating Tracker Entry")
            null
        }
    }

    suspend fun createFitnessTrackerEntry(
        cylaRixNetwork3Service: CylaRixNetwork3Service,
        entryDate: LocalDate,
        value: Float,
        tracker: SimpleFitnessTrackerOption
    ): SimpleFitnessTrackerEntry? {
        // Recorded before the request, so the event is counted even if creating the entry fails.
        PopularFitnessHelper.recordTrackEvent(tracker.trackerName)

        return try {
            Timber.d("Create entry for $entryDate with a value of $value")

            val values = arrayListOf<CreateUpdateTrackerEntryValue>()
            // No definition lookup is needed: the option already carries the tracker ID and field
            // name. The float is sent via toString, so 2 becomes "2.0".
            values.add(CreateUpdateTrackerEntryValue(tracker.trackerFieldName, value.toString()))
            val entryDateFormatted = entryDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val body = CreateTrackerEntryBody(
                entryDate = entryDateFormatted,
                values = values,
                trackerId = tracker.id
            )
            val response = cylaRixNetwork3Service.createTrackerEntry(body)

            SimpleFitnessTrackerEntry(response.id, entryDate, TrackerEntryTypeEnum.Fitness, TrackerEntrySource.Normal, value, tracker)
        }
        catch (ex: Exception) {
            Timber.d("Error creating Tracker Entry")
            null
        }
    }


    suspend fun updateYesNoTrackerEntry(
        cylaRixNetwork3Service: CylaRixNetwork3Service,
        simpleTrackerEntry: SimpleYesNoTrackerEntry,
        value: YesNoValue
    ): SimpleYesNoTrackerEntry {
        // An entry without a server ID is returned unchanged and no request is made.
        val id = simpleTrackerEntry.id ?: return simpleTrackerEntry

        val yesnoString = if (value == YesNoValue.Yes) "Yes" else "No"

        val values = arrayListOf<CreateUpdateTrackerEntryValue>()
        values.add(CreateUpdateTrackerEntryValue("YesNo", yesnoString))

        val body = UpdateTrackerBody(
            values = values
        )
        // Not wrapped in try, so a failed request propagates and the entry keeps its old value.
        cylaRixNetwork3Service.updateTrackerEntry(id, body)

        // The same instance is changed in place and returned, so anyone holding it sees the new
        // value.
        return simpleTrackerEntry.also {updatedEntry ->
            updatedEntry.yesNoValue = value
        }
    }

    suspend fun updateCountTrackerEntry(
        cylaRixNetwork3Service: CylaRixNetwork3Service,
        simpleTrackerEntry: SimpleCountTrackerEntry,
        value: Int,
        activityId: String?
    ): SimpleCountTrackerEntry {
        // An entry without a server ID is returned unchanged.
        val id = simpleTrackerEntry.id ?: return simpleTrackerEntry

        return try {
            // The definition is needed only to find the count field's name, as in
            // createCountTrackerEntry.
            val trackerDefinitionResult = trackerDefinitionResultCache[activityId] ?: cylaRixNetwork3Service.getTrackerDefinition(activityId!!).also { trackerDefinitionResultCache[activityId] = it }

            if (trackerDefinitionResult == null || trackerDefinitionResult.data.isEmpty()) {
                return simpleTrackerEntry
            }
            val fieldName = trackerDefinitionResult.data[0].trackerEntryTypes[0].entryName
            val values = arrayListOf<CreateUpdateTrackerEntryValue>()
            values.add(CreateUpdateTrackerEntryValue(fieldName, value.toString()))
            val body = UpdateTrackerBody(
                values = values
            )
            cylaRixNetwork3Service.updateTrackerEntry(id, body)

            // The value is changed only after the request succeeds; on any failure the catch
            // returns the entry with its old value.
            simpleTrackerEntry.also {updatedEntry ->
                updatedEntry.countValue = value
            }
        }
        catch (ex: Exception) {
            Timber.d("Error creating Tracker Entry")
            simpleTrackerEntry
        }
    }

    suspend fun updateFitnessTrackerEntry(
        cylaRixNetwork3Service: CylaRixNetwork3Service,
        simpleTrackerEntry: SimpleFitnessTrackerEntry,
        value: Float
    ): SimpleFitnessTrackerEntry {
        // Recorded before the ID check, so the event is counted even when no request is sent.
        PopularFitnessHelper.recordTrackEvent(simpleTrackerEntry.tracker.trackerName)

        val id = simpleTrackerEntry.id ?: return simpleTrackerEntry

        return try {
            val values = arrayListOf<CreateUpdateTrackerEntryValue>()
            values.add(CreateUpdateTrackerEntryValue(simpleTrackerEntry.tracker.trackerFieldName, value.toString()))
            val body = UpdateTrackerBody(
                values = values
            )
            // Sends only the option's field name with the new value; the tracker ID is not part of
            // an update.
            cylaRixNetwork3Service.updateTrackerEntry(id, body)

            // Changed in place after a successful request; a failure returns the same instance
            // with its old value.
            simpleTrackerEntry.also {updatedEntry ->
                updatedEntry.value = value
            }
        }
        catch (ex: Exception) {
            Timber.d("Error creating Tracker Entry")
            simpleTrackerEntry
        }
    }
}
