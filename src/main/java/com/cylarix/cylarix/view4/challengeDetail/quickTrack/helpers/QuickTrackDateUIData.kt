/*
 * Bundles one date's display labels, navigation button states and whether anything was tracked on
 * it.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers

data class QuickTrackDateUIData(
    var friendlyDate: String,
    val fullDateDisplay: String,
    val clickPreviousEnabled: Boolean,
    val clickNextEnabled: Boolean,
    val hasTracked: Boolean
)
