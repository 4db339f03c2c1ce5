/*
 * Display data for one device: logo, name and metric rows.
 */
package com.cylarix.cylarix.view5.devicesCalendar.calendar

data class DeviceInfoUiState(
    val logoUrl: String,
    val deviceName: String,
    val metrics: List<MetricUi>,
)
