/*
 * DiffUtil callback for TrackerDataItem. It matches rows by id, then uses equals to decide whether
 * a row's contents changed.
 */
package com.cylarix.cylarix.view3.calendar

import androidx.recyclerview.widget.DiffUtil

class SomethingDiffCallback : DiffUtil.ItemCallback<TrackerDataItem>() {
    override fun areItemsTheSame(oldItem: TrackerDataItem, newItem: TrackerDataItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TrackerDataItem, newItem: TrackerDataItem): Boolean {
        return oldItem == newItem
    }
}
