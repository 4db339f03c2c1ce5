/*
 * Turns a GetActivitiesResponse into the flat row list for an activities screen. Each section
 * gives a header row with completion counts and a points label, then one card row per activity,
 * then optional callout rows. Both getUIElements overloads build cards through
 * ProdCardUIFactory.getCard. getIndexForTarget searches a list built this way for a header row by
 * name. When building throws, the caller gets an empty list rather than a partial one.
 */
package com.cylarix.cylarix.view5.activities

import com.cylarix.cylarix.network3.Activity
import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.network3.GetActivitiesResponse
import com.cylarix.cylarix.network3.Section
import com.cylarix.cylarix.network3.SectionType
import com.cylarix.cylarix.view5.challengeTiles.ActivityCardUI
import com.cylarix.cylarix.view5.challengeTiles.ProdCardUIFactory
import java.util.Locale
import timber.log.Timber

object ActivitiesHelper {

    /**
     * Returns the index of the first header row whose section name equals target.name. Card and
     * callout rows are skipped because their sectionUI is null. The result is 0 when the list or
     * target is null, when the target type is Personal, or when no header matches. For example,
     * with headers at 0 and 4 and a target naming the second section, the result is 4.
     */
    fun getIndexForTarget(elements: ArrayList<ActivitiesUIElement>?, target: GetUIElementsTarget?): Int {
        if(elements != null && target?.type == GetUIElementsTargetType.SectionByName) {
            try {
                elements.forEachIndexed { index, element ->
                    element.sectionUI?.let {
                        if(it.name == target.name) {
                            // This is a non-local return, so it leaves getIndexForTarget with the
                            // first match and stops the forEachIndexed loop.
                            return index
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.d("Hmmm. Unexpected")
            }
        }
        return 0
    }

    /**
     * Only SectionByName targets are searched, and name is matched only in that case.
     */
    data class GetUIElementsTarget(
        val type: GetUIElementsTargetType,
        val name: String?
    )

    enum class GetUIElementsTargetType {
        SectionByName,
        Personal,
    }

    fun getUIElements(response: GetActivitiesResponse): ArrayList<ActivitiesUIElement>{
        try {
            val list = arrayListOf<ActivitiesUIElement>()
            var isPPGFlowEnabled = false
            // The flow is turned on by any section whose personal definition carries a "canjoin"
            // flag in any letter case. The matched section is used only as this on/off signal.
            val coachingSection = response.data.firstOrNull { it.personalSectionDefinition?.flags?.firstOrNull { it.lowercase() == "canjoin" } != null  }
            coachingSection?.let {
                isPPGFlowEnabled = true
            }
            // The callout goes after the only section, or after the second one when there are several
            val mainSectionId = if(response.data.size == 1) {
                response.data.first().sectionId
            } else if (response.data.size > 1) {
                response.data[1].sectionId
            } else {
                ""
            }

            response.data.forEach { section ->

                val completedActivities = arrayListOf<Activity>()

                // Only the complete status counts toward completedCount. Every other status counts
                // toward the total alone.
                fun isActivityCompleted(activity: Activity): Boolean =
                    activity.statusEnum == ActivityStatusEnum.complete

                section.activities.forEach { activity ->
                    if( isActivityCompleted(activity) ) completedActivities.add(activity)
                }
                val totalCount = section.activities.size
                val completedCount = completedActivities.size
                var pointsMax = 0
                var pointsEarned = 0

                section.activities.forEach {
                    pointsMax += it.points.max
                }
                section.activities.forEach {
                    pointsEarned += it.points.earned
                }

                // For example, Company sections show "30/50", or a blank label when no points are
                // possible. Every other type shows "30 earned", even when nothing is earned.
                val pointsTextLabel = if(section.sectionType == SectionType.Company) {
                    if(pointsMax == 0) "" else "$pointsEarned/$pointsMax"
                } else {
                    "$pointsEarned earned"
                }


                val sectionUI = SectionUI(
                    id = section.sectionId,
                    name = section.name,
                    description = section.description,
                    completedChallengeCount = completedCount,
                    totalChallengeCount = totalCount,
                    pointsText = pointsTextLabel,
                    rewards = section.rewards,
                    type = section.sectionType,
                    personalSection = section.personalSectionDefinition,
                )
                val headerElement = ActivitiesUIElement(
                    type = ActivitiesUIElementType.Section,
                    sectionUI = sectionUI,
                    activityCardUI = null,
                )
                list.add(headerElement)
                section.activities.forEach { activity ->
                    val cardUI = ProdCardUIFactory.getCard(activity)
                    val cardElement = ActivitiesUIElement(
                        type = ActivitiesUIElementType.Activity,
                        sectionUI = null,
                        activityCardUI = cardUI,
                    )
                    list.add(cardElement)
                }

                // Every Personal section ends with this callout, placed after its cards.
                if(section.sectionType == SectionType.Personal) {
                    val calloutElement = ActivitiesUIElement(
                        type = ActivitiesUIElementType.PersonalChallengeCallout,
                        sectionUI = null,
                        activityCardUI = null,
                    )
                    list.add(calloutElement)
                }

                // The wellness callout is added at most once, after the main section's cards. It
                // needs the PPG flow to be on, the main section to be non-Personal, and at least
                // one section whose flags contain "PeerToPeer" with exact case. Because Personal
                // sections are excluded here, this callout and the Personal callout never follow
                // the same section.
                if(isPPGFlowEnabled && mainSectionId == section.sectionId && section.sectionType != SectionType.Personal) {
                    val hasP2PSection = response.data.firstOrNull { (it.flags?.contains("PeerToPeer") == true) }
                    hasP2PSection?.let {
                        val calloutElement = ActivitiesUIElement(
                            type = ActivitiesUIElementType.WellnessIsBetterCallout,
                            sectionUI = null,
                            activityCardUI = null,
                        )
                        list.add(calloutElement)
                    }
                }
            }
            return list
        } catch (e: Exception) {
            Timber.d("Error generating elements")
        }
        return arrayListOf()
    }

    /**
     * Maps raw activities to cards in their given order, with no header or callout rows. Any
     * exception yields an empty list.
     */
    fun getUIElements(activities: ArrayList<Activity>): ArrayList<ActivityCardUI>{
        try {
            val list = arrayListOf<ActivityCardUI>()
            activities.forEach { activity ->
                val cardUI = ProdCardUIFactory.getCard(activity)
                list.add(cardUI)
            }
            return list
        } catch (e: Exception) {
            Timber.d("Error generating elements")
        }
        return arrayListOf()
    }


}
