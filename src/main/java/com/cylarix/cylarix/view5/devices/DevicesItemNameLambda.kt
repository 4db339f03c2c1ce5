package com.cylarix.cylarix.view5.devices

import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice

/**
 * Key lambda for the device list: each item is keyed by the device name.
 */
internal object DevicesItemNameLambda : (SimpleBelnovelDevice) -> Any? {
    /**
     * Lazy list keys must be unique, so two devices sharing a name would collide.
     */
    override operator fun invoke(device: SimpleBelnovelDevice): Any? = device.name
}
