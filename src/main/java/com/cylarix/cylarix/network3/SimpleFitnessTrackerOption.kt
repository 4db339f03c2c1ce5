/*
 * Immutable tracker option holding id, name, nullable icon and field name.
 */
package com.cylarix.cylarix.network3

import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO

data class SimpleFitnessTrackerOption(
    val id: String,
    val trackerName: String,
    val trackerIcon: FA_ICON_MONO?,
    val trackerFieldName: String
)
