/*
 * Holds the devices screen state: loaded devices, the Health Connect read permission flag, an
 * initialized flag and an optional error message.
 */
package com.cylarix.cylarix.view5.devices

import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice

/**
 * Defaults give the state before loading; copy() is shallow, so copies share one devices list.
 */
data class UIState(
    val initialized: Boolean = false,
    val devices: ArrayList<SimpleBelnovelDevice> = arrayListOf(),
    val canReadHealthData: Boolean = false,
    val errorMessage: String? = null
    )
