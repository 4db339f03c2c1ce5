/*
 * Collects app events in one shared, size-bounded store. Every event goes to crash reporting, and
 * only in god mode is it also printed and kept in the queue. An event whose title or detail
 * mentions error or exception is stored again with the Keyword type. Readers get the stored events
 * in insertion order, minus the types named in a filter set.
 */
package com.cylarix.cylarix.view4.logging

import com.cylarix.cylarix.isolation.firebaseCrashalytics.FirebaseCrashalyticsHelper
import com.cylarix.cylarix.util2.AppModeUtil
import timber.log.Timber

object LoggingHelper {

    private val queue = LoggingQueue()

    val keyword1 = "error"
    val keyword2 = "exception"

    fun clearEvents() {
        queue.clear()
    }

    /**
     * Matching is a case-insensitive substring test; a null detail is skipped, so only the title
     * is checked.
     */
    fun hasKeyword(event: Event): Boolean {
        if (event.detail == null) {
            if (event.title.lowercase().contains(keyword1) || event.title.lowercase().contains(keyword2)) {
                return true
            }

        } else {
            if (event.title.lowercase().contains(keyword1) || event.title.lowercase().contains(keyword2) || event.detail.lowercase().contains(keyword1) || event.detail.lowercase().contains(keyword2)) {
                return true
            }
        }

        return false
    }

    fun addEvent(event: Event) {
        FirebaseCrashalyticsHelper.addEventCrashalytics(event)

        if (AppModeUtil.isGodMode()) {
            Timber.d("LoggingHelper: " + event.title + " - " + event.detail)
            queue.put(event)
            if (hasKeyword(event)) {
                // The copy is stored under the original event's key, so it takes the original
                // event's place.
                queue.put(event.key, Event(LoggingEventType.Keyword, event.time, event.title, event.detail))
            }
        }
    }

    fun fetchEvents(filters: Set<LoggingEventType>): ArrayList<Event> {
        val all: ArrayList<Event> = ArrayList(queue.values)
        // filters lists the types to leave out, so passing {Info} returns every stored event
        // except Info ones.
        return ArrayList(all.filter { !filters.contains(it.type) })
    }

    fun fetchEventsAsString(filters: Set<LoggingEventType>): String {
        val events: ArrayList<Event> = fetchEvents(filters)
        val result: StringBuilder = StringBuilder()
        result.append("Found " + events.size + " events ").append('\n')
        for ((index, event) in events.withIndex()) {
            // Details are left out; each line holds only the index, time, type and title.
            result.append(index.toString() + " - " + event.time + " - " + event.type + " - " + event.title).append('\n')
        }
        return result.toString()
    }
}
