package com.cylarix.cylarix.view5.devicesCalendar.devices

import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice

/**
 * The device name is the item key, so two devices sharing a name share a key.
 */
data object DeviceNameKeyLambda : Function1<SimpleBelnovelDevice, String> {
    override fun invoke(device: SimpleBelnovelDevice): String {
        return device.name // using the name as the key of the item at a specific index
    }
}
