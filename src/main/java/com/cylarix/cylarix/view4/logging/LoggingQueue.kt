package com.cylarix.cylarix.view4.logging

import java.util.LinkedHashMap

class LoggingQueue : LinkedHashMap<String, Event>() {
    val queueSize = 2000

    // Drops the oldest event once more than queueSize events are stored
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Event>?): Boolean {
        return this.size > queueSize
    }

    /**
     * Events are keyed by their own key, so two events at an equal time are both kept.
     */
    fun put(event: Event) {
        super.put(event.key, event)
    }
}
