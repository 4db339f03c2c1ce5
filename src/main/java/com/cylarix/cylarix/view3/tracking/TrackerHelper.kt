/*
 * Looks up a tracker's stored entries by calendar day, and reads field values and intensity
 * options out of the tracker data. Each date lookup takes the first ten characters of an entry's
 * date text, parses them with a year-month-day pattern and compares the result with the requested
 * day. The three date methods catch any exception, log it and fall back to null or false, so one
 * malformed entry date ends the whole search.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.EntryValue
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerEntry
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.HashMap
import kotlin.Pair
import timber.log.Timber

object TrackerHelper {
    /**
     * Returns the first entry on the given day that holds a value under the tracker's first field
     * name, paired with that value. Entries on that day that lack the value are passed over and
     * the loop keeps looking. Gives null when no such entry exists.
     */
    fun getExistingEntryFromDetail(tracker: Tracker, date: LocalDate): Pair<TrackerEntry, EntryValue>? {
        try {
            if (tracker.data.trackerEntries != null && tracker.data.trackerEntries!!.isNotEmpty()) {
                // Only the first field is looked up. Entries are non-empty here, so an empty field
                // list throws, is caught and gives null.
                val fieldItem = tracker.data.trackerFields[0]
                val key = fieldItem.fieldName
                // The single-letter pattern accepts one- or two-digit month and day, so both
                // padded and unpadded text parse.
                val formatterBefore = DateTimeFormatter.ofPattern("y-M-d")
                for (trackerEntry in tracker.data.trackerEntries!!) {
                    // Only the leading date part of the entry timestamp is compared
                    val testDate = LocalDate.parse(trackerEntry.entryDate.subSequence(0, 10), formatterBefore)
                    // Same year and same day of year means the same calendar date.
                    if (testDate.year == date.year && testDate.dayOfYear == date.dayOfYear
                    ) {
                        if (trackerEntry.entryValues != null && trackerEntry.entryValues!!.isNotEmpty() && trackerEntry.entryValues!![key] != null) {
                            when {
                                tracker.data.trackerType == "YesNo" -> {
                                    return Pair(trackerEntry, trackerEntry.entryValues!![key]!!)
                                }
                                else -> {
                                    return Pair(trackerEntry, trackerEntry.entryValues!![key]!!)
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            // Date text shorter than ten characters, unparsable dates and missing fields all end
            // here and give null.
            Timber.d("Error: ${ex.message}")
        }
        return null
    }

    /**
     * True only when more than one entry falls on exactly the given date. None or one gives false,
     * and any failure while parsing also gives false.
     */
    fun hasMultipleEntries(tracker: Tracker, date: LocalDate): Boolean {
        try {
            if (tracker.data.trackerEntries != null && tracker.data.trackerEntries!!.isNotEmpty()) {
                val formatterBefore = DateTimeFormatter.ofPattern("y-M-d")

                // Every entry is parsed here, so one bad date anywhere in the list makes the
                // result false.
                val filteredEntries = tracker.data.trackerEntries!!.filter { trackerEntry ->
                    val testDate = LocalDate.parse(trackerEntry.entryDate.subSequence(0, 10), formatterBefore)
                    testDate == date
                }

                if (filteredEntries.size > 1) {
                    return true
                }
            }
        } catch (ex: Exception) {
            Timber.d("Error checking for multiple days: ${ex.message}")
            return false
        }
        return false
    }

    /**
     * Returns the first entry on the given day, with a map that has one key per requested field.
     * Unlike getExistingEntryFromDetail, the entry is returned even when it holds none of the
     * fields. An empty fields list yields an empty map.
     */
    fun getExistingEntries(
        tracker: Tracker,
        date: LocalDate,
        fields: ArrayList<String>,
    ): Pair<TrackerEntry, HashMap<String, EntryValue?>>? {
        try {
            if (tracker.data.trackerEntries != null && tracker.data.trackerEntries!!.isNotEmpty()) {
                val formatterBefore = DateTimeFormatter.ofPattern("y-M-d")
                for (trackerEntry in tracker.data.trackerEntries!!) {
                    val testDate = LocalDate.parse(trackerEntry.entryDate.subSequence(0, 10), formatterBefore)
                    if (testDate.year == date.year && testDate.dayOfYear == date.dayOfYear
                    ) {
                        // Every requested field gets a slot, null when the entry has no value for it
                        val entryValues: HashMap<String, EntryValue?> = HashMap()
                        for (aKey in fields) {
                            if (trackerEntry.entryValues != null && trackerEntry.entryValues!!.isNotEmpty() && trackerEntry.entryValues!![aKey] != null) {
                                entryValues[aKey] = trackerEntry.entryValues!![aKey]!!
                            } else {
                                entryValues[aKey] = null
                            }
                        }
                        return Pair(trackerEntry, entryValues)
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            Timber.d("Error: ${ex.message}")
        }
        return null
    }

    /**
     * Collects the options of the field named exactly Intensity, in option order, passing each
     * option's value and then its name. The list is empty when there are no fields or no such
     * field.
     */
    fun getIntensity(tracker: Tracker): ArrayList<Intensity> {
        val intensities: ArrayList<Intensity> = arrayListOf()
        if (tracker.data.trackerFields != null && tracker.data.trackerFields.isNotEmpty()) {
            val field = tracker.data.trackerFields.find { it.fieldName == "Intensity" }
            field?.let {
                for (option in it.fieldOptions) {
                    intensities.add(Intensity(option.optionValue, option.optionName))
                }
            }
        }
        return intensities
    }
}
