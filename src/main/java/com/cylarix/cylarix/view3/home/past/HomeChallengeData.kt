/*
 * Holds the selected and stub plan years plus a currency; selectedPlanYear and currency can be
 * reassigned.
 */
package com.cylarix.cylarix.view3.home.past

import com.cylarix.cylarix.repositories.programs.StubPlanYear
import com.cylarix.cylarix.view3.home.SelectedPlanYear

data class HomeChallengeData(
    var selectedPlanYear: SelectedPlanYear,
    val stubPlanYear: StubPlanYear,
    var currency: String = ""
)
