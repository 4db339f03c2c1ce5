/*
 * Holds a no-argument callback that returns immediately without side effects when invoked.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

val HeaderLambda3 : () -> Unit = {}
