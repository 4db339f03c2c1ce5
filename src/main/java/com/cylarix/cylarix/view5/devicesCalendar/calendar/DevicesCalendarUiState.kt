/*
 * Describes the devices calendar screen as one immutable value: a displayed month bounded by min
 * and max months, its dates, and the chosen day's devices.
 */
package com.cylarix.cylarix.view5.devicesCalendar.calendar

import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import java.time.LocalDate
import java.time.YearMonth

/**
 * The defaults mean nothing is selected, there are no devices, and a connection check is still
 * pending.
 */
data class DevicesCalendarUiState(
    val currentMonth: YearMonth,
    val minMonth: YearMonth,
    val maxMonth: YearMonth,
    val isPreviousEnabled: Boolean,
    val isNextEnabled: Boolean,
    val selectedDate: LocalDate? = null,
    val selectedDateLabel: String = "",
    val dates: List<CalendarUiState.Date>,
    val devicesForSelectedDay: List<DeviceInfoUiState> = emptyList(),
    val isDeviceDataLoading: Boolean = false,
    val hasConnectedDevice: Boolean = false,
    val isCheckingConnection: Boolean = true,
)
