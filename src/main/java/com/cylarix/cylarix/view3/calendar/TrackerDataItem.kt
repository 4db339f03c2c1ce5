/*
 * Wraps a TrackerStub for list use and exposes its trackerId as id.
 */
package com.cylarix.cylarix.view3.calendar

import com.cylarix.cylarix.network2.TrackerStub

data class TrackerDataItem (
    val item: TrackerStub
) {
    val id: String = item.trackerId

    val trackerStub = item
}
