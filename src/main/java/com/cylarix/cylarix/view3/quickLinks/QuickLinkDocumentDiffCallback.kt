/*
 * DiffUtil callback for quick-link document rows, keyed by id. Two rows with the same id are
 * redrawn only when equals finds their data different.
 */
package com.cylarix.cylarix.view3.quickLinks

import androidx.recyclerview.widget.DiffUtil

class QuickLinkDocumentDiffCallback : DiffUtil.ItemCallback<QuickLinkDocumentDataItem>() {
    override fun areItemsTheSame(oldItem: QuickLinkDocumentDataItem, newItem: QuickLinkDocumentDataItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: QuickLinkDocumentDataItem, newItem: QuickLinkDocumentDataItem): Boolean {
        return oldItem == newItem
    }
}
