/*
 * A snapshot that LoggingViewModel replaces whole on each update; defaults mark the unloaded
 * state.
 */
package com.cylarix.cylarix.view4.logging

data class UIState(
    val initialized: Boolean = false,
    val userId: String = "Missing",
    val gFitUserId: String = "Missing",
    val events: ArrayList<Event> = arrayListOf()
)
