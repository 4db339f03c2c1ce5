/*
 * Maps a list index to a content type by looking up the device at that index and passing it to the
 * contentType function.
 */
package com.cylarix.cylarix.view5.devices

import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice

internal class DevicesItemsContentTypeLambda(
    private val contentType: (SimpleBelnovelDevice) -> Any?,
    private val items: List<SimpleBelnovelDevice>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? =
        contentType.invoke(items[index])
}
