package com.cylarix.cylarix.view4.logging

import java.time.LocalDateTime

import kotlin.random.Random

/**
 * The key is declared in the body, so equals, hashCode and copy ignore it.
 */
data class Event(
    val type: LoggingEventType,
    val time: LocalDateTime,
    val title: String,
    val detail: String?,
) {
    // key made of the event time and a random number
    val key = time.toString() + Random.nextInt(0, 100000)
}
