package com.cylarix.cylarix.view5.devicesCalendar.devices

import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice

/**
 * Every distinct device name becomes its own content type.
 */
data object DeviceNameContentTypeLambda : Function1<SimpleBelnovelDevice, String> {
    override fun invoke(device: SimpleBelnovelDevice): String {
        return device.name // using the name as the content type of the item at a specified index
    }
}
