/*
 * Keeps an in-memory cache of device calendar entries keyed by day, filled only by refreshWindow
 * from the network service. A refresh sends the range as yyyy-MM-dd strings, replaces every cached
 * day inside that range, and stores the new entries grouped by date. getDatesForMonth and
 * getDeviceData read only this cache, so they return nothing for days no refresh has covered.
 */
package com.cylarix.cylarix.repositories2.devicecalendar

import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class DeviceCalendarRepository(
    private val network3Service: CylaRixNetwork3Service
) {

    private val apiFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val cache = mutableMapOf<LocalDate, List<DeviceCalendar>>()

    suspend fun refreshWindow(startDate: LocalDate, endDate: LocalDate) {
        val start = startDate.format(apiFormatter)
        val end   = endDate.format(apiFormatter)

        val calendar: List<DeviceCalendar> =
            network3Service.getDeviceCalendarEntries(start, end).toEntities()

        // Drop cached days inside the refreshed window before storing the fresh entries
        cache.keys.filter { it >= startDate && it <= endDate }.forEach { cache.remove(it) }
        // Days with no returned entries get no key, so a refresh that returns nothing for a day
        // removes that day from getDatesForMonth.
        cache.putAll(calendar.groupBy(DeviceCalendar::date))
    }

    fun getDatesForMonth(month: YearMonth): List<LocalDate> {
        val start = month.atDay(1)
        val end   = month.atEndOfMonth()
        // For a YearMonth of 2024-02, the range is Feb 1 to Feb 29 inclusive.
        return cache.keys.filter { it >= start && it <= end }.sorted()
    }

    fun getDeviceData(day: LocalDate): List<DeviceCalendar> = cache[day].orEmpty()

    fun clearAll() = cache.clear()

    suspend fun isConnected(): Boolean =
        network3Service.getBelnovelUser().data != null
}
