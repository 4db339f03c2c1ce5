/*
 * Models the rows of the week list as a sealed hierarchy, so a `when` on the item or its type can
 * cover every kind. Each subclass fixes its type and builds an id from a kind prefix, the day and
 * a per-item key. The shared nullable properties are filled only by the date row (date) and the
 * session row (session). Every other subclass returns null for all five, so calorie, tracker and
 * event data must be read from the constructor properties myDate, cals, trackerEntry and event1.
 */
package com.cylarix.cylarix.view3.calendar

import com.cylarix.cylarix.network2.CalendarEventStub
import com.cylarix.cylarix.network2.CalendarSessionStub
import com.cylarix.cylarix.view1.calendar.CalendarDayTrackerEntry
import java.time.LocalDate

sealed class CalendarWeekDataItem() {
    abstract val type: CalendarWeekDataItemType
    abstract val id: String

    abstract val date: LocalDate?
    abstract val calories: Int?
    abstract val tracker: CalendarDayTrackerEntry?
    abstract val event: CalendarEventStub?
    abstract val session: CalendarSessionStub?

    data class CalendarWeekDateItem(val myDate: LocalDate): CalendarWeekDataItem() {
        override val type = CalendarWeekDataItemType.Date
        // LocalDate prints as ISO text, so the seven headers in one week get distinct ids.
        override val id = "Calendar-$myDate"

        override val date: LocalDate = myDate
        // Declaring the overrides as Nothing? narrows them so they can only ever be null.
        override val calories: Nothing? = null
        override val tracker: Nothing? = null
        override val event: Nothing? = null
        override val session: Nothing? = null
    }

    data class CalendarWeekCaloriesItem(val myDate: LocalDate, val cals: Int) : CalendarWeekDataItem() {
        override val type = CalendarWeekDataItemType.Calories
        override val id = "Calories-$myDate"

        override val date: Nothing? = null
        override val calories: Nothing? = null
        override val tracker: Nothing? = null
        override val event: Nothing? = null
        override val session: Nothing? = null
    }

    data class CalendarWeekTrackerItem(val myDate: LocalDate, val trackerEntry: CalendarDayTrackerEntry) : CalendarWeekDataItem() {
        override val type = CalendarWeekDataItemType.Tracker
        /**
         * Two entries with the same trackerId on the same day would produce the same id.
         */
        override val id = "Tracker-$myDate-${trackerEntry.trackerId}"

        override val date: Nothing? = null
        override val calories: Nothing? = null
        override val tracker: Nothing? = null
        override val event: Nothing? = null
        override val session: Nothing? = null
    }

    data class CalendarWeekEventItem(val myDate: LocalDate, val event1: CalendarEventStub) : CalendarWeekDataItem() {
        override val type = CalendarWeekDataItemType.Event
        override val id = "Event-$myDate-${event1.id}"

        override val date: Nothing? = null
        override val calories: Nothing? = null
        override val tracker: Nothing? = null
        override val event: Nothing? = null
        override val session: Nothing? = null
    }

    data class CalendarWeekSessionItem(val myDate: LocalDate, val session2: CalendarSessionStub) : CalendarWeekDataItem() {
        override val type = CalendarWeekDataItemType.Session
        /**
         * The id is keyed on the title, so two sessions with the same title on one day share an
         * id.
         */
        override val id = "Session-$myDate-${session2.title}"

        override val date: Nothing? = null
        override val calories: Nothing? = null
        override val tracker: Nothing? = null
        override val event: Nothing? = null
        /**
         * This is the only subclass besides the date row that exposes its payload through an
         * abstract property.
         */
        override val session: CalendarSessionStub = session2
    }
}
