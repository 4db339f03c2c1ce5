/*
 * Room row for one metric on one day; the key (date, fieldName) means rows from different sources
 * with the same field and date share one key.
 */
package com.cylarix.cylarix.repositories2.devicecalendar

import androidx.room.Entity
import java.time.LocalDate

@Entity(
    tableName = "device_calendar_table",
    primaryKeys = ["date", "fieldName"]
)
data class DeviceCalendar(
    val date: LocalDate,
    val sourceId: String?,
    val logoUrl: String?,
    val fieldName: String,
    val displayValue: String?,
    val numericValue: Double?
)
