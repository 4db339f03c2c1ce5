/*
 * Event wrapper carrying a single event type.
 */
package com.cylarix.cylarix.view3

data class BasicEvent(val eventType: EventType) {

}
