/*
 * DiffUtil callback for calendar week items. Items with the same id are one row, and equals
 * decides whether that row must be rebound.
 */
package com.cylarix.cylarix.view3.calendar

import androidx.recyclerview.widget.DiffUtil

class CalendarDiffCallback : DiffUtil.ItemCallback<CalendarWeekDataItem>() {
    override fun areItemsTheSame(oldItem: CalendarWeekDataItem, newItem: CalendarWeekDataItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CalendarWeekDataItem, newItem: CalendarWeekDataItem): Boolean {
        return oldItem == newItem
    }
}
