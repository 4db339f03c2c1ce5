/*
 * Logs each Throwable it receives as a HealthConnect event with the current time and the
 * _checkStatus title. The event detail uses the exception's message, or "???" when the message is
 * null.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector

internal object CheckStatusErrorCollector : FlowCollector<Throwable> {
    override suspend fun emit(e: Throwable) {
        LoggingHelper.addEvent(
            Event(
                type = LoggingEventType.HealthConnect,
                time = LocalDateTime.now(),
                title = "DevicesViewModel._checkStatus",
                detail = "Error Retrieving Steps: " + (e.message ?: "???")
            )
        )
    }
}
