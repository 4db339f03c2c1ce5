/*
 * Drives a device-data calendar screen through one DevicesCalendarUiState flow, which every step
 * replaces with a copy. On creation it asks the repository whether a device is connected. If none
 * is, it clears the repository and shows a fully disabled current month. Otherwise it loads the
 * current month, selects today and loads that day's device data. Month navigation and date taps
 * are ignored while no device is connected. Navigation is kept between 36 months before the
 * current month and the current month.
 */
package com.cylarix.cylarix.view5.devicesCalendar.calendar

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.cylarix.cylarix.repositories2.devicecalendar.DeviceCalendarRepository
import com.cylarix.cylarix.repositories2.devicecalendar.toDeviceInfoUiStates
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.DateDisplayEnum
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CalendarViewModel(
    application: Application,
    private val repository: DeviceCalendarRepository
) : BaseViewModel(application) {

    /**
     * Today is read once at construction, so the range and the Disabled marking of future days
     * stay fixed for this ViewModel's lifetime; the allowed range spans 37 months.
     */
    private val today = LocalDate.now()
    private val todayMonth = YearMonth.from(today)
    private val minMonth = todayMonth.minusMonths(36)
    private val maxMonth = todayMonth
    private val dayFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)

    private val _uiState = MutableStateFlow(
        DevicesCalendarUiState(
            currentMonth = todayMonth,
            minMonth = minMonth,
            maxMonth = maxMonth,
            isPreviousEnabled = maxMonth > minMonth,
            isNextEnabled = false,
            dates = emptyList(),
            isCheckingConnection = true
        )
    )

    val uiState: StateFlow<DevicesCalendarUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            checkConnectedDevice()
        }
    }

    private suspend fun checkConnectedDevice() {
        // Without a connection, stored calendar data is cleared before the disabled grid is shown.
        if (!repository.isConnected()) {
            repository.clearAll()
            handleNoConnectedDevice()
            return
        }

        handleConnectedDevice()
    }

    private fun handleNoConnectedDevice() {
        _uiState.value = _uiState.value.copy(
            currentMonth = todayMonth,
            isPreviousEnabled = false,
            isNextEnabled = false,
            selectedDate = null,
            selectedDateLabel = "",
            isDeviceDataLoading = false,
            hasConnectedDevice = false,
            isCheckingConnection = false,
            devicesForSelectedDay = emptyList(),
            dates = buildDisabledCalendarDates(todayMonth, today)
        )
    }

    private suspend fun handleConnectedDevice() {
        // hasConnectedDevice is set before any loading, so navigation and date taps are accepted
        // from this point on.
        _uiState.value = _uiState.value.copy(
            hasConnectedDevice = true,
            isCheckingConnection = false
        )
        loadMonth(todayMonth)
        val date = today.format(dayFormatter)
        // updateSelectedDate turns on the loading flag and empties the device list, and
        // loadDataFromDevice then fills them.
        updateSelectedDate(today, date)
        loadDataFromDevice(today)
    }

    private fun loadDataFromDevice(date: LocalDate) {
        try {
            val dayData = repository.getDeviceData(date).toDeviceInfoUiStates()
            _uiState.value = _uiState.value.copy(
                devicesForSelectedDay = dayData,
                isDeviceDataLoading = false
            )
        } catch (e: Exception) {
            // On failure the list is emptied and loading is switched off, so the screen does not
            // stay in the loading state.
            Timber.e(e, "Failed to load devices data for $date")
            _uiState.value = _uiState.value.copy(
                devicesForSelectedDay = emptyList(),
                isDeviceDataLoading = false
            )
        }
    }

    private fun updateSelectedDate(date: LocalDate, label: String) {
        _uiState.value = _uiState.value.copy(
            isDeviceDataLoading = true,
            selectedDate = date,
            selectedDateLabel = label,
            devicesForSelectedDay = emptyList()
        )
    }

    // Shows the cached dates first, then refreshes the surrounding window from the repository
    private suspend fun loadMonth(centerMonth: YearMonth) {
        updateMonthFromRepository(centerMonth)

        val (windowStart, windowEnd) = calculateWindow(centerMonth)
        try {
            repository.refreshWindow(windowStart, windowEnd)
        } catch (e: Exception) {
            Timber.tag("CalendarViewModel").e(e, "Failed to refresh window")
            // If the refresh fails, the grid built from cached dates in the first step stays on
            // screen.
            return
        }

        // This redraws whatever month is current now rather than centerMonth, so a newer
        // navigation that ran while refreshWindow was pending is not overwritten by this older
        // request.
        updateMonthFromRepository(_uiState.value.currentMonth)
    }

    private fun updateMonthFromRepository(month: YearMonth) {
        updateUIMonth(month, repository.getDatesForMonth(month))
    }

    // One month on each side of the center month, clamped to the allowed range and ending no later than today
    private fun calculateWindow(centerMonth: YearMonth): Pair<LocalDate, LocalDate> {
        // For example, a center month equal to minMonth gives a window from minMonth to one month
        // later. A center month equal to the current month gives a window from the previous
        // month's first day to today.
        val start = maxOf(minMonth, centerMonth.minusMonths(1))
        val end = minOf(maxMonth, centerMonth.plusMonths(1))
        return start.atDay(1) to minOf(end.atEndOfMonth(), today)
    }

    private fun updateUIMonth(month: YearMonth, datesWithData: List<LocalDate>) {
        _uiState.value = _uiState.value.copy(
            currentMonth = month,
            dates = buildCalendarDates(month, today, datesWithData.toSet()),
            isPreviousEnabled = month > minMonth,
            isNextEnabled = month < maxMonth
        )
    }

    fun onPreviousMonthClick(newMonth: YearMonth) {
        if (!_uiState.value.hasConnectedDevice) return
        // The caller computes newMonth. Months outside the range are dropped here, and the same
        // check on maxMonth appears in onNextMonthClick.
        if (newMonth < minMonth) return
        viewModelScope.launch { loadMonth(newMonth) }
    }

    fun onNextMonthClick(newMonth: YearMonth) {
        if (!_uiState.value.hasConnectedDevice) return
        if (newMonth > maxMonth) return
        viewModelScope.launch { loadMonth(newMonth) }
    }

    fun onDateClicked(date: CalendarUiState.Date) {
        if (!_uiState.value.hasConnectedDevice) return
        // Disabled cells, which are future days or any cell after a failed connection check,
        // cannot be selected.
        if (date.display == DateDisplayEnum.Disabled) return

        val localDate = date.date
        val label = localDate.format(dayFormatter)

        updateSelectedDate(localDate, label)
        // The label and loading state are set first, so the screen shows the new day as loading
        // until the device data arrives.
        viewModelScope.launch { loadDataFromDevice(localDate) }
    }
}
