/*
 * Holds a parameterless callback with an empty body, so invoking it does nothing.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

val HeaderLambda1 : () -> Unit = {}
