/*
 * Fills an existing ComposeView with CoachSchedulingButtons, passing the flag and both navigation
 * callbacks through unchanged, then reveals the view.
 */
package com.cylarix.cylarix.view4.coachScheduling

import android.view.View
import androidx.compose.ui.platform.ComposeView

object CoachSchedulingButtonsHelper {

    fun initCoachSchedulingButtonsHelper(
        view: ComposeView,
        showManageUpcomingSessions: Boolean,
        openCoachSchedulingActivity: () -> Unit,
        openManageCoachingSessionsActivity: () -> Unit,
    ){
        view.setContent {
            CoachSchedulingButtons(
                showManageUpcomingSessions = showManageUpcomingSessions,
                openCoachSchedulingActivity = openCoachSchedulingActivity,
                openManageCoachingSessionsActivity = openManageCoachingSessionsActivity,
            )
        }
        // Set after setContent and regardless of the view's prior state, so the buttons show
        // whenever this helper runs.
        view.visibility = View.VISIBLE
    }

}
