/*
 * Holds an entry value together with the source it came from.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

data class ReadOnlyEntry(
    val value: String,
    val source: ReadOnlyEntrySource
)
