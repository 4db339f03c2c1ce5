/*
 * Bundles a tracker entry scenario with an optional user entry and an optional read-only entry,
 * each null unless given.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

data class GetTrackerEntryScenarioResult(
    val scenario: TrackerEntryScenario,
    val userEntry: UserEntry? = null,
    val readOnlyEntry: ReadOnlyEntry? = null,
)
