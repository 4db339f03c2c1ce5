/*
 * DiffUtil callback for quick-link rows. Rows with equal ids are the same entry, and equals
 * decides whether that entry needs rebinding.
 */
package com.cylarix.cylarix.view3.quickLinks

import androidx.recyclerview.widget.DiffUtil

class QuickLinkDiffCallback : DiffUtil.ItemCallback<QuickLinkDataItem>() {
    override fun areItemsTheSame(oldItem: QuickLinkDataItem, newItem: QuickLinkDataItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: QuickLinkDataItem, newItem: QuickLinkDataItem): Boolean {
        return oldItem == newItem
    }
}
