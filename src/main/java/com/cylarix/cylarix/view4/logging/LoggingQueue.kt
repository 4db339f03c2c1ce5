package com.cylarix.cylarix.view4.logging

import java.util.LinkedHashMap

class LoggingQueue : LinkedHashMap<String, Event>() {
    val queueSize = 2000

    // Drops the oldest event once more than queueSize events are stored
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Event>?): Boolean {
        return this.size > queueSize
    }

    /**
     * Events are keyed by time text, so an equal time replaces the stored event in place.
     */
    fun put(event: Event) {
        super.put(event.time.toString(), event)
    }
}
