package com.cylarix.cylarix.view5.activities

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * @param viewModel View Model designed to be used with a redesign implementation of the Activities tab
 * @param uiState Object containing data about the Activity and User that will control the view.
 */
fun LazyListScope.activitiesItems(
    viewModel: RedesignActivitiesViewModel,
    uiState: ActivitiesUIState
) = with(viewModel.uiState) {
    // uiElements comes from viewModel.uiState, not the uiState parameter, and must be non-null or
    // this throws.
    items(uiElements!!) { element ->

        when (element.type) {
            // Section elements must carry sectionUI; the !! throws otherwise.
            ActivitiesUIElementType.Section -> SectionComponent(
                element.sectionUI!!,
                uiState.currencyName
            )
            ActivitiesUIElementType.Activity -> ActivityComponent(
                element.activityCardUI!!,
            )
            ActivitiesUIElementType.WellnessIsBetterCallout -> WellnessIsBetterCallOut()
            ActivitiesUIElementType.PersonalChallengeCallout -> {
                // When hidden, the item still occupies a list slot but emits nothing, so indices
                // stay stable.
                if (uiState.canShowPersonalSection) {
                    PersonalChallengeCallout()
                }
            }
        }
    }
}
