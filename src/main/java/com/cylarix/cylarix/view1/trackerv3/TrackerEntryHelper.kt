package com.cylarix.cylarix.view1.trackerv3

import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto
import com.cylarix.cylarix.network1.getTrackerV3.TrackerV3Response
import com.cylarix.cylarix.network2.PreferredUnits
import timber.log.Timber

object TrackerEntryHelper {

    //This helper converts response of getTrackerV3 into an object which can be used by
    //the getTrackerEntry structure
    fun convertTrackerV3Response(
        trackerV3Response: TrackerV3Response,
        entityId: String,
        preferredUnits: PreferredUnits?
    ): ArrayList<TrackerEntry>? {
        // Any exception, including a null TrackerEntriesList, makes the whole conversion return
        // null rather than a partial list.
        return try {
            //fill the output with the data
            val trackerEntries = ArrayList<TrackerEntry>()
            // Sorted descending by entryDate, so when dates compare chronologically the latest
            // entry comes first.
            trackerV3Response.data.TrackerEntriesList!!.sortedByDescending {it.entryDate }.forEach {
                val trackerEntry = TrackerEntry()
                //to make things easier to date, use the date of this entry
                trackerEntry.TrackerEntryKeyDate = it.entryDateKey
                //get the type needed
                trackerEntry.TrackerType = getTrackerType( trackerV3Response.data.TrackerType )
                //create the user tracker entry
                val entry = TrackerUserTrackerEntryDto()
                entry.EntityId = entityId
                // Id and Timestamp are not taken from the V3 entry and stay empty strings.
                entry.Id = ""
                entry.TrackerId = it.trackerId
                entry.TrackerName = it.trackerName
                entry.TrackerGroup = null
                entry.Timestamp = ""
                entry.EntryDate = it.entryDate
                entry.Source = it.source
                entry.TrackerEntryValues = convertTrackerEntry(it, preferredUnits)
                trackerEntry.TrackerUserTrackerEntryDto = entry
                //add to the array
                trackerEntries.add(trackerEntry)
            }
            //return the result
            trackerEntries
        } catch ( e : Exception ) {
            // Only the message is logged; the exception itself is not passed to Timber.
            Timber.d( "Error converting TrackerV3Response" )
            null
        }
    }

    //Convert A Tracker Entry
    //This helper converts the values of a getTrackerV3 entry into values which can be used by
    //the getTrackerEntry structure
    private fun convertTrackerEntry(
        trackerEntry: com.cylarix.cylarix.network2.TrackerEntry,
        preferredUnits: PreferredUnits?
    ): ArrayList<TrackerEntryValue>? {
        // A null entryValues map or any failure yields null for this entry's values, not an empty
        // list.
        return try {
            //fill the output
            val entryValues = ArrayList<TrackerEntryValue>()
            //run the input
            for ((key, value ) in trackerEntry.entryValues!!) {
                //create a item for the value
                val item = TrackerEntryValue()
                // Only the four field names below get a unit; other fields, or a null
                // preferredUnits, leave Unit unset.
                item.FieldName = key
                item.Value = value.value
                //need to set units
                if ( item.FieldName != null) when (item.FieldName) {
                    "Distance" -> item.Unit = preferredUnits?.distanceUnits
                    "Calories" -> item.Unit = preferredUnits?.weightUnits
                    "Duration" -> item.Unit = preferredUnits?.lengthUnits
                    "Height" -> item.Unit = preferredUnits?.heightUnits
                }
                //add the item to the array
                entryValues.add(item)
            }
            //return the result
            entryValues
        } catch ( e : Exception ) {
            Timber.d( "Error converting Tracker Entries" )
            null
        }
    }

    //Figure out the value of the tracker type
    fun getTrackerType( type : String) : Int {
        // Unknown type strings map to -1. The codes don't follow listing order, for example Count
        // is 2 and YesNo is 3.
        return when ( type ) {
            "Fitness" -> 1
            "YesNo" -> 3
            "Count" ->  2
            "Measurement" -> 0
            "MultipleChoice" ->  4
            else -> -1
        }
    }
}
