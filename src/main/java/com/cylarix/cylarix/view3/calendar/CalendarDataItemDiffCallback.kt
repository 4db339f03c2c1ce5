/*
 * Tells DiffUtil how to compare calendar items: they are the same item when their day key matches,
 * and their contents are compared by counts and calories.
 */
package com.cylarix.cylarix.view3.calendar

import androidx.recyclerview.widget.DiffUtil

class CalendarDataItemDiffCallback: DiffUtil.ItemCallback<CalendarDataItem>() {
    override fun areItemsTheSame(oldItem: CalendarDataItem, newItem: CalendarDataItem): Boolean {
        return oldItem.key == newItem.key
    }
    /**
     * Contents count as equal when the event count, tracker entry count and calories all match,
     * even if the individual entries differ.
     */
    override fun areContentsTheSame(oldItem: CalendarDataItem, newItem: CalendarDataItem): Boolean {
        return oldItem.calendarDay.events.size == newItem.calendarDay.events.size
                && oldItem.calendarDay.trackerEntries.size == newItem.calendarDay.trackerEntries.size
                && (oldItem.calendarDay.calories == newItem.calendarDay.calories)
    }
}
