/*
 * Holds the devices screen state: load flags, the device list, permission and user-type flags, and
 * an optional error message.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice
import java.util.ArrayList

data class DevicesUiState(
    val initialized: Boolean = false,
    val isLoading: Boolean = false,
    val devices: ArrayList<SimpleBelnovelDevice> = arrayListOf(),
    val canReadHealthData: Boolean = false,
    val errorMessage: String? = null,
    val isBelnovelUser: Boolean = false
)
