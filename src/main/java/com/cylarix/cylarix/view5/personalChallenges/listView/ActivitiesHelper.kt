/*
 * Turns personal challenges into join-card UI models through ProdCardUIFactory. When a filter is
 * active and cards exist, it appends a reset-filter card. Any exception during the build yields an
 * empty list instead.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import com.cylarix.cylarix.network3.PersonalChallenge
import com.cylarix.cylarix.view5.challengeTiles.ProdCardUIFactory
import timber.log.Timber

object ActivitiesHelper {

    fun getUIElementsForPersonalChallenge(
        activities: List<PersonalChallenge?>,
        isPeerToPeerEnabled: Boolean,
        maxPersonalActivityStartDate: String?,
        isFiltered: Boolean
    ): ArrayList<JoinActivityCardUI> {
        try {
            val activitiesCards = ArrayList<JoinActivityCardUI>()
            // A null entry makes !! throw, so a single null discards every card and returns an
            // empty list.
            for (activity in activities) {
                activitiesCards.add(
                    ProdCardUIFactory.getCardForPersonalChallenge(
                        activity!!,
                        isPeerToPeerEnabled,
                        maxPersonalActivityStartDate
                    )
                )
            }
            // Trailing card that lets the user clear the active filter
            if (isFiltered && activitiesCards.size > 0) {
                activitiesCards.add(
                    JoinActivityCardUI(
                        templateId = "RESET-FILTER",
                        title = "",
                        description = "",
                        isPeerToPeerEnabled = isPeerToPeerEnabled,
                        maxPersonalActivityStartDate = ""
                    )
                )
            }
            return activitiesCards
        } catch (e: Exception) {
            e.let {
                // Only a fixed message is logged, not the exception itself.
                Timber.d("Error generating elements")
                return ArrayList()
            }
        }
    }
}
