/*
 * Turns a list index into the key for the device at that index by applying the key function, and
 * an index outside items throws.
 */
package com.cylarix.cylarix.view5.devices

import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice

internal class DevicesItemsKeyLambda(
    private val key: (SimpleBelnovelDevice) -> Any?,
    private val items: List<SimpleBelnovelDevice>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? =
        key.invoke(items[index])
}
