/*
 * Wraps a QuickLinkV3 as a list item keyed by its header string.
 */
package com.cylarix.cylarix.view3.quickLinks

import com.cylarix.cylarix.network2.QuickLinkV3

data class QuickLinkDataItem(val item: QuickLinkV3) {
    val id: String = item.header
    val quickLink: QuickLinkV3 = item
}
