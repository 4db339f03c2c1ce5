/*
 * Wraps a QuickLinkDocument as a list item keyed by the document's own id.
 */
package com.cylarix.cylarix.view3.quickLinks

import com.cylarix.cylarix.network2.QuickLinkDocument

data class QuickLinkDocumentDataItem(val item: QuickLinkDocument) {
    val id: String = item.id
    val quickLinkDocument: QuickLinkDocument = item
}
