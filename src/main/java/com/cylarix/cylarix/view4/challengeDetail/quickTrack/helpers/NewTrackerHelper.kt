/*
 * Reads and converts tracker entries and tracker definitions for quick tracking. The date lookups
 * match each entry's date, as converted by DateUtil2.toDateNonHRA, against a LocalDate and return
 * either the first match or, for counts, a filtered and deduplicated list. The remaining functions
 * turn the newer network2 models (Tracker, GetTrackerEntriesResponseData,
 * NewTrackerEntriesResponse) into older models such as TrackerEntry, TrackerSubmission and
 * TrackerV3. newToOldTracker passes fields and their validations and options down through the
 * private converters. The object keeps no state, so its calls can be made in any order.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers

import com.cylarix.cylarix.network1.CommonValidationV3
import com.cylarix.cylarix.network1.getTrackerV3.OptionV3
import com.cylarix.cylarix.network1.getTrackerV3.TrackerEntryTypeV3
import com.cylarix.cylarix.network1.getTrackerV3.TrackerV3
import com.cylarix.cylarix.network2.EntryValue
import com.cylarix.cylarix.network2.FieldOption
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseDataValue
import com.cylarix.cylarix.network2.NewTrackerEntriesResponse
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerEntry
import com.cylarix.cylarix.network2.TrackerEntryValue
import com.cylarix.cylarix.network2.TrackerEntryValueV2
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.network2.TrackerSubmission
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view3.tracking.YesNoValue

import java.time.LocalDate
import java.util.Locale

object NewTrackerHelper {
    // find the first tracker entry for the date
    fun getTrackerEntryByDate(
        trackerEntries: ArrayList<GetTrackerEntriesResponseData>,
        date: LocalDate
    ): GetTrackerEntriesResponseData? {
        // Matches are tried in list order, so when several entries share the date the earliest one
        // in the list wins; null comes back when none match or the list is empty.
        return trackerEntries.firstOrNull {
            DateUtil2.toDateNonHRA(it.entryDate) == date
        }
    }

    // check if the value list has more than one value for the passed date
    fun hasMultipleEntries(
        trackerEntries: ArrayList<GetTrackerEntriesResponseData>,
        date: LocalDate
    ): Boolean {
        // Every matching entry is counted, so one entry on the date gives false and two or more
        // give true.
        return trackerEntries.filter {
            DateUtil2.toDateNonHRA(it.entryDate) == date
        }.size > 1
    }

    /**
     * GET SOURCE
     * In the new tracker implementation, gets a value i.e. "source" from the entry list for a given date
     */
    fun getSourceByDate(
        trackerEntries: ArrayList<GetTrackerEntriesResponseData>,
        date: LocalDate
    ): String? {
        // The result is null when no entry matches the date or the match has no source; otherwise
        // it is lowercased with the default locale for callers that compare it as text.
        return trackerEntries.firstOrNull {
            DateUtil2.toDateNonHRA(it?.entryDate) == date
        }?.source?.lowercase(Locale.getDefault())
    }

    // get yes no value by date
    fun getYesNoValueByDate(
        trackerEntries: ArrayList<GetTrackerEntriesResponseData>,
        date: LocalDate
    ): YesNoValue {
        val element = trackerEntries.firstOrNull {
            DateUtil2.toDateNonHRA(it?.entryDate) == date
        }

        // Undefined means there is no entry for the date or the entry holds no values, which keeps
        // it apart from an explicit No.
        if (element == null || element.values.isEmpty())
            return YesNoValue.Undefined

        // Only the first value is read, and the comparison is exact and case-sensitive, so "Yes"
        // gives Yes while "yes", "No", an empty string or null all give No.
        return if (element.values[0].value == "Yes") {
            YesNoValue.Yes
        } else {
            YesNoValue.No
        }
    }

    // get count value by date
    fun getCountValueByDate(
        trackerEntries: ArrayList<GetTrackerEntriesResponseData>,
        date: LocalDate
    ): Int? {
        val element = trackerEntries.firstOrNull {
            DateUtil2.toDateNonHRA(it?.entryDate) == date
        }

        // Returning null here, rather than 0, lets callers tell a missing entry apart from a
        // recorded count of zero.
        if (element == null || element.values.isEmpty())
            return null

        // An empty or null first value is read as a count of 0.
        if (element.values[0].value.isNullOrEmpty()) {
            return 0
        }

        // A value that is not a whole number is also read as 0, because toInt throws on it: "3"
        // gives 3, but "3.5" or "abc" give 0.
        return try {
            element.values[0].value!!.toInt()
        } catch (e: Exception) {
            0
        }
    }

    // get the entries of the date that hold a non-zero value,
    // keeping only the most recently modified entry for each id
    fun getCountValueByDate2(
        trackerEntries: ArrayList<GetTrackerEntriesResponseData>,
        date: LocalDate
    ): List<GetTrackerEntriesResponseData> {
        return try {
            // An entry stays only if it is on the date and at least one of its values is non-empty
            // and is not "0" after trimming; " 0 " is dropped, but "00" stays.
            val elementList = trackerEntries.filter {
                DateUtil2.toDateNonHRA(it?.entryDate) == date
            }.filter { element ->
                element.values.any { !it.value.isNullOrEmpty() && it.value!!.trim() != "0" }
            }.let {
                // The result is copied into an ArrayList so that removeIf can take duplicates out
                // below.
                ArrayList(it)
            }

            // Deduplication runs only when two or more entries remain, since a single entry cannot
            // have a duplicate id.
            if (elementList.size > 1) {
                // for every id that occurs more than once, drop the entries
                // that are older than the latest modified one
                val idCount = elementList.groupingBy { it.id }.eachCount().filter { it.value > 1 }

                // idCount maps each id that occurs more than once to its count, and entries with a
                // null id are grouped together as one key. For example, id A at 10:00 and 11:00
                // keeps only the 11:00 entry.
                idCount.forEach { idValue ->
                    val dupes = elementList.filter { it.id == idValue.key }
                    // maxBy cannot see an empty list here, because every id in idCount occurs at
                    // least twice.
                    val latestTime = dupes.maxBy {
                        DateUtil2.toDateTimeNonHRA(it.lastModifiedDateTime)
                    }.let {
                        DateUtil2.toDateTimeNonHRA(it.lastModifiedDateTime)
                    }
                    dupes.forEach {
                        if (DateUtil2.toDateTimeNonHRA(it.lastModifiedDateTime) != latestTime) {
                            // Removal matches on the id and the raw lastModifiedDateTime text.
                            // Every entry with that id carrying that same text is removed.
                            // Duplicates that share the latest time all stay.
                            elementList.removeIf { entry -> entry.id == it.id && entry.lastModifiedDateTime == it.lastModifiedDateTime }
                        }
                    }
                }
            }

            elementList
        } catch (e: Exception) {
            // Any exception, including one thrown while parsing a modified time, gives an empty
            // list rather than a partly filtered one.
            arrayListOf()
        }
    }

    /**
     * Each pair is laid out as fieldName to (displayValue, value). For example, ("Intensity",
     * ("Moderate", "4")) gives displayValue "Moderate", fieldName "Intensity" and value "4".
     */
    fun oldToNewTrackerEntryList(listOfEntries: ArrayList<Pair<String, Pair<String, String>>>): ArrayList<TrackerEntryValueV2> {
        // The output keeps the order of the input pairs, one TrackerEntryValueV2 for each pair.
        val newEntryList = arrayListOf<TrackerEntryValueV2>()

        listOfEntries.forEach {
            val trackerEntryValueV2 = TrackerEntryValueV2(
                displayValue = it.second.first,
                fieldName = it.first,
                value = it.second.second
            )

            newEntryList.add(trackerEntryValueV2)
        }

        return newEntryList
    }

    fun newToOldTrackerEntryForUpdate(
        tracker: Tracker,
        newTrackerEntries: ArrayList<GetTrackerEntriesResponseData>,
        date: LocalDate,
        trackerId: String?
    ): TrackerEntry? {
        // A non-null trackerId takes precedence, and the entry is then found by id alone with the
        // date ignored; only a null trackerId falls back to the first entry on the date.
        val newTrackerEntry = if (trackerId == null) {
            newTrackerEntries.firstOrNull {
                DateUtil2.toDateNonHRA(it.entryDate) == date
            }
        } else {
            newTrackerEntries.firstOrNull {
                it.id == trackerId
            }
        }

        if (newTrackerEntry == null) {
            return null
        } else {
            // A LinkedHashMap keeps the values in their original order; if a fieldName repeats,
            // the later value replaces the earlier one but keeps the first position.
            val trackerEntryValues: LinkedHashMap<String, EntryValue> = linkedMapOf()
            newTrackerEntry.values.forEach {
                trackerEntryValues[it.fieldName] = EntryValue(it.value, it.displayValue)
            }

            // A null id becomes an empty trackerId, entryDateKey is always left blank, and the
            // name comes from the tracker definition rather than from the entry.
            return TrackerEntry(
                trackerId = newTrackerEntry.id ?: "",
                trackerName = tracker.data.trackerName,
                entryDate = newTrackerEntry.entryDate,
                source = newTrackerEntry.source,
                entryDateKey = "",
                entryValues = trackerEntryValues,
            )
        }
    }

    /**
     * Builds a TrackerSubmission from the data of a new-style response, with the tracker name
     * supplied by the caller because it is not taken from the response.
     */
    fun newToOldResponse(trackerName: String, response: NewTrackerEntriesResponse): TrackerSubmission {
        val trackerEntryValues: ArrayList<TrackerEntryValue> = arrayListOf()

        response.data.values.forEach {
            // A null value is stored as an empty string, and the third argument is always blank.
            trackerEntryValues.add(
                TrackerEntryValue(it.fieldName, it.value ?: "", "")
            )
        }

        // timestamp is always blank and a null id becomes an empty string.
        return TrackerSubmission(
            entityId = response.data.entityId,
            trackerId = response.data.trackerId,
            trackerName = trackerName,
            entryDate = response.data.entryDate,
            source = response.data.source,
            timestamp = "",
            trackerEntryValues = trackerEntryValues,
            id = response.data.id ?: "",
        )
    }

    /**
     * The fields, with their validations and options, are converted by the private helpers below,
     * while the entry list is assigned as it is.
     */
    fun newToOldTracker(tracker: Tracker): TrackerV3 {
        return TrackerV3().apply {
            Id = tracker.data.trackerId
            TrackerName = tracker.data.trackerName
            TrackerIcon = tracker.data.trackerIcon
            TrackerType = tracker.data.trackerType
            TrackerEntryTypes = newTrackerFieldToOld(tracker.data.trackerFields)
            TrackerEntriesList = tracker.data.trackerEntries
        }
    }

    /**
     * Each converter produces one old-style item for each input item, in the same order, and gives
     * an empty list for empty input.
     */
    private fun newTrackerFieldToOld(trackerFields: ArrayList<TrackerField>): ArrayList<TrackerEntryTypeV3> {
        val trackerEntryTypes = arrayListOf<TrackerEntryTypeV3>()
        trackerFields.forEach {
            trackerEntryTypes.add(
                TrackerEntryTypeV3().apply {
                    FieldName = it.fieldName
                    FieldNameDisplay = it.fieldNameDisplay
                    EntrySingularUnits = it.fieldUnitsSingular
                    EntryPluralUnits = it.fieldUnitsPlural
                    EntryValidations = newFieldValidationToOld(it.fieldValidations)
                    Options = newFieldOptionsToOld(it.fieldOptions)
                }
            )
        }

        return trackerEntryTypes
    }

    private fun newFieldValidationToOld(fieldValidations: ArrayList<FieldValidations>): ArrayList<CommonValidationV3> {
        val commonValidationV3 = arrayListOf<CommonValidationV3>()

        fieldValidations.forEach {
            commonValidationV3.add(
                CommonValidationV3().apply {
                    Max = it.max
                    Min = it.min
                    CheckRange = it.checkRange
                    errorMessage = it.errorMessage
                    validationTypeName = it.validationTypeName
                    validationType = it.validationType
                    TranslationKey = it.translationKey
                }
            )
        }

        return commonValidationV3
    }

    private fun newFieldOptionsToOld(fieldOption: ArrayList<FieldOption>): ArrayList<OptionV3> {
        val option = arrayListOf<OptionV3>()

        fieldOption.forEach {
            option.add(
                OptionV3().apply {
                    OptionName = it.optionName
                    OptionValue = it.optionValue
                    DisplayOrder = it.displayOrder
                    IsChecked = it.isChecked
                    // MPH is turned into text with a string template whatever its type, so a
                    // number such as 5 becomes "5".
                    MPH = "${it.MPH}"
                }
            )
        }

        return option
    }

    /**
     * CAN USER EDIT
     * check if this supports editing for user
     */
    fun canUserEdit(source: String): Boolean {
        // Lowercasing first makes the check case-insensitive, so "SMS" and "UserEntry" match too;
        // only these three sources allow editing.
        return when (source.lowercase()) {
            "userentry", "sms", "healthprofile" -> true
            else -> false
        }
    }

    /**
     * IS SOURCE DEVICE TYPE
     * from the source of the entry of date and check if the value is
     * input from device or not
     */
    fun isEntrySourceDeviceType(source: String): Boolean {
        // Any source outside these six, including an unknown or empty one, counts as device input.
        // All three editable sources in canUserEdit are in this list, so an editable entry is
        // never treated as coming from a device.
        return when (source.lowercase()) {
            "userentry", "sms", "healthprofile", "biometricupload", "trackerfeed", "coach" -> false
            else -> true
        }
    }
}
