/*
 * Value pairing a nested entry's title with its selected flag, compared by field values.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

data class SecondLevel(
    val title: String,
    val selected: Boolean
)
