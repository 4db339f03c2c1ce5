package com.cylarix.cylarix.view5.personalChallenges.listView

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.jvm.internal.Lambda

internal class PersonalChallengesScreenKtPersonalChallengesScreen1_1_3(
    private val uiState: PersonalChallengesViewModelUIState,
    private val resetFilters: () -> Unit,
) : Lambda<Unit>(arity = 1), (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // All elements share one lazy item and compose together; an empty uiElements gives an
        // empty item.
        lazyColumn.item {
            // The "RESET-FILTER" placeholder renders the reset link instead of a card
            for (ui in uiState.uiElements.orEmpty()) {
                // Exact, case-sensitive match on the template id.
                if (ui.templateId == "RESET-FILTER")
                    ResetFiltersText(resetFilters)
                else
                    ActivityComponent(ui)
            }
        }
    }
}

/**
 * The personal challenge cards of the list screen, with the reset link in place of the
 * "RESET-FILTER" placeholder.
 */
fun LazyListScope.joinChallengeLazyContent(
    uiState: PersonalChallengesViewModelUIState,
    resetFilters: () -> Unit,
) = PersonalChallengesScreenKtPersonalChallengesScreen1_1_3(uiState, resetFilters).invoke(this)
