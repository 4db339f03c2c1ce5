/*
 * Snapshot of the test screen's state: an initialized flag and an optional sample address list.
 */
package com.cylarix.cylarix.view4.test

data class UIState (
    val initialized: Boolean = false,
    val sampleEmails: ArrayList<String>? = null
)
