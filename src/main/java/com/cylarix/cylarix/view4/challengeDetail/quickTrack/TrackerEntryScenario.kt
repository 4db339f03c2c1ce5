package com.cylarix.cylarix.view4.challengeDetail.quickTrack

/**
 * Classifies tracked entries by count and by whether the user or another source made them.
 */
enum class TrackerEntryScenario {
    None, // no entry
    OneUser, // one entry by the user
    OneReadOnly, // one entry from another source
    OneEach, // one entry by the user and one from another source
    Multi // several entries
}
