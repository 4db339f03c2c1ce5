/*
 * Holds the display data for one featured section: its name, optional description, challenge count
 * and preformatted points text.
 */
package com.cylarix.cylarix.view5.home

data class FeaturedSectionComponentUI(
    val name: String,
    val description: String?,
    val challengeCount: Int,
    val pointsText: String
)
