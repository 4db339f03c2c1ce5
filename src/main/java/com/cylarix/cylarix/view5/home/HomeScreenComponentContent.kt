/*
 * Lays out the home screen as a full-size column, with the top bar above a vertically scrolling
 * column that holds the plan card and optional sections chosen from uiState's flags and nullable
 * fields. The composable keeps no state of its own; user actions leave through the passed
 * callbacks, and gotoActivities is shared by the plan card, featured section, carousel and
 * call-out cards.
 */
package com.cylarix.cylarix.view5.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view5.activities.ActivitiesHelper
import com.cylarix.cylarix.view5.announcements.NewsFlashDialog

@Composable
internal fun HomeScreenComponentContent(
    showNewFlash: Boolean,
    uiState: UIState,
    dismissNewsFlashDialog: () -> Unit,
    archiveNewsFlash: (String) -> Unit,
    showNewsFlashLater: (String) -> Unit,
    brandingColor: Color,
    gotoRewards: () -> Unit,
    gotoActivities: (ActivitiesHelper.GetUIElementsTarget?) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The caller decides through showNewFlash whether the dialog appears, and handles dismiss,
        // archive and show-later through the three callbacks.
        NewsFlashDialog(
            showNewFlash,
            uiState.newsFlash,
            dismissNewsFlashDialog,
            archiveNewsFlash,
            showNewsFlashLater,
            uiState.hraAction
        )
        HomeTopBar(uiState, brandingColor)
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Takes the global ComposeBrandHelper color rather than the brandingColor parameter,
            // which only the top bar receives.
            PlanComponent(
                ComposeBrandHelper.composeBrandingColor,
                uiState,
                gotoRewards,
                gotoActivities
            )
            if (uiState.featuredSectionComponentUI != null) {
                FeaturedSectionComponent(uiState.featuredSectionComponentUI, gotoActivities)
            }
            if (!uiState.hideCurrentActivities) {
                CurrentActivityCarrousel2(uiState.currentActivities, gotoActivities)
            }
            // A blank programInfo such as "  " trims to empty and hides this section just as null
            // does.
            if (uiState.programInfo != null && uiState.programInfo.trim().isNotEmpty()) {
                ProgramInformationComponent(uiState.logoUrl, uiState.programInfo)
            }
            // The two call-out cards are independent, so both can appear, with the personal
            // challenge card first.
            if (uiState.canShowPersonalSection) {
                HomeCallOutCard(HomeCallOutType.PersonalChallenge, gotoActivities)
            }
            if (uiState.showExploreActivities) {
                HomeCallOutCard(HomeCallOutType.ExploreActivities, gotoActivities)
            }
        }
    }
}
