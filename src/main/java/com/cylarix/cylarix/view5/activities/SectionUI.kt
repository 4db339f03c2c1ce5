/*
 * Holds one section's display data as an immutable value; earnedPoints defaults to 0 when omitted,
 * and description, pointsText, rewards and personalSection may be null.
 */
package com.cylarix.cylarix.view5.activities

import com.cylarix.cylarix.network3.PersonalSection
import com.cylarix.cylarix.network3.Reward
import com.cylarix.cylarix.network3.SectionType

data class SectionUI(
    val id: String,
    val name: String,
    val description: String?,
    val completedChallengeCount: Int,
    val totalChallengeCount: Int,
    val pointsText: String?,
    val rewards: ArrayList<Reward>?,
    val type: SectionType,
    val earnedPoints: Int = 0,
    val personalSection: PersonalSection?,
)
