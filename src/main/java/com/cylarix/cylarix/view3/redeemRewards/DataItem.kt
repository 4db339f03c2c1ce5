/*
 * Wraps a catalog entry as a sealed list item, exposing the entry and its brand id as the item id.
 */
package com.cylarix.cylarix.view3.redeemRewards

import com.cylarix.cylarix.network2.CatalogEntry

sealed class DataItem {
    abstract val device2: CatalogEntry
    data class DeviceItem(val device: CatalogEntry): DataItem() {
        override val device2 = device
        override val id = device.brandId
    }

    abstract val id: String
}
