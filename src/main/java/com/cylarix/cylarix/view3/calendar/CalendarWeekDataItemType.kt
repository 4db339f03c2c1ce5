/*
 * Row kinds; each CalendarWeekDataItem subclass reports exactly one.
 */
package com.cylarix.cylarix.view3.calendar

enum class CalendarWeekDataItemType {
    Date,
    Calories,
    Tracker,
    Event,
    Session
}
