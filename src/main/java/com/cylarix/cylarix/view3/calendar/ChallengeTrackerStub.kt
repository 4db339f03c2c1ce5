/*
 * Pairs a challenge name with a set of tracker strings, so duplicate strings collapse.
 */
package com.cylarix.cylarix.view3.calendar

data class ChallengeTrackerStub(
    val challengeName : String,
    val trackers : Set<String>,
)
