/*
 * Maps device calendar API results into DeviceCalendar rows, and those rows into per-device UI
 * cards. Each API entry becomes one row per named field value. Rows are then grouped by sourceId,
 * and each group becomes a DeviceInfoUiState whose metrics show a shortened, readable value.
 */
package com.cylarix.cylarix.repositories2.devicecalendar

import com.cylarix.cylarix.network3.DeviceCalendarEntry
import com.cylarix.cylarix.network3.GetDeviceCalendarEntriesResult
import com.cylarix.cylarix.view5.devicesCalendar.calendar.DeviceInfoUiState
import com.cylarix.cylarix.view5.devicesCalendar.calendar.MetricUi
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Entry dates must match yyyy-MM-dd; any other shape makes LocalDate.parse throw, which stops the
 * mapping of the whole result.
 */
private val apiFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

fun DeviceCalendarEntry.toEntities(): List<DeviceCalendar> {
    val date = LocalDate.parse(entryDate, apiFormatter)
    // Values without a fieldName are dropped, since fieldName is part of the key; a non-numeric
    // value leaves numericValue null.
    return values?.mapNotNull { fieldValue ->
        val name = fieldValue.fieldName ?: return@mapNotNull null
        DeviceCalendar(
            date = date,
            sourceId = sourceId,
            logoUrl = logoUrl,
            fieldName = name,
            displayValue = fieldValue.displayValue,
            numericValue = fieldValue.value?.toDoubleOrNull()
        )
    } ?: emptyList()
}

fun GetDeviceCalendarEntriesResult.toEntities(): List<DeviceCalendar> =
    data.flatMap { it.toEntities() }

private val UNIT_ABBREVIATIONS = mapOf(
    "minutes" to "min",
    "minute" to "min",
    "hours" to "h",
    "hour" to "h",
    "miles" to "mi",
    "mile" to "mi",
)

fun List<DeviceCalendar>.toDeviceInfoUiStates(): List<DeviceInfoUiState> =
    this
        .filter { it.sourceId != null }
        .groupBy { it.sourceId!! }
        .map { (sourceId, entries) ->
            DeviceInfoUiState(
                logoUrl = entries.firstOrNull()?.logoUrl ?: "",
                deviceName = DeviceDisplayNameMapper.fromSourceId(sourceId),
                metrics = entries.distinctBy { it.fieldName }.map { entry ->
                    MetricUi(
                        label = entry.fieldName,
                        value = entry.formatValue()
                    )
                }
            )
        }

private fun DeviceCalendar.formatValue(): String {
    // Example: "7.5 hours" becomes "7.5 h"; "8 steps" under field Steps becomes "8"; with no
    // displayValue, numericValue 3.0 stays "3.0".
    val raw = displayValue ?: numericValue?.toString() ?: "-"
    if (raw == "-") return raw
    val parts = raw.trim().split(" ")
    // Values with no space or with several spaces, such as "1 h 20 min", are shown unchanged.
    if (parts.size != 2) return raw
    val numberPart = parts[0]
    val unitPart = parts[1]
    // If unit duplicates the metric name, show just the number
    if (unitPart.equals(fieldName, ignoreCase = true)) return numberPart
    val abbr = UNIT_ABBREVIATIONS[unitPart.lowercase(Locale.ROOT)]
    return if (abbr != null) "$numberPart $abbr" else raw
}
