/*
 * Immutable screen state with one flag, authorized, which defaults to false.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

data class DevicesAuthorizationUIState(
    val authorized: Boolean = false,
)
