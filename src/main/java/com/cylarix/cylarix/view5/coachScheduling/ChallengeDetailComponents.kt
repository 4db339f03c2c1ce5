/*
 * Builds a column of coaching action rows, and each row starts its own activity through the
 * context read from the composition. The schedule row and its divider are drawn on every call. The
 * manage-sessions row and its trailing divider appear only when the flag is true. The preview
 * renders the flag-true layout, so both rows show.
 */
package com.cylarix.cylarix.view5.coachScheduling

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.ActionRow
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO

@Composable
fun CoachSchedulingButtons(showManageUpcomingSessions: Boolean) {
    // Read once here so both click lambdas capture the hosting context, and startActivity on it
    // opens the target screens.
    val context = LocalContext.current

    val onCoachScheduling = {
        val intent = Intent(context, CoachSchedulingActivity::class.java)
        context.startActivity(intent)
    }
    val goToManageCoachingSessionsActivity = {
        context.startActivity(Intent(context, ManageUpcomingSessionsActivity::class.java))
    }

    Column(
        Modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        ActionRow(
            rowText = "Schedule a Session",
            monoIcon = FA_ICON_MONO.CalendarClock,
            onClick = onCoachScheduling
        )
        Divider(
            color = colorResource(id = R.color.coaching_divider_color),
            thickness = 1.dp
        )
        // When false, the column ends after the first divider and holds a single row.
        if (showManageUpcomingSessions) {
            ActionRow(
                stringResource(id = R.string.coaching_manage_upcoming_sessions),
                monoIcon = FA_ICON_MONO.CalendarPen,
                onClick = goToManageCoachingSessionsActivity
            )

            Divider(
                color = colorResource(id = R.color.coaching_divider_color),
                thickness = 1.dp
            )
        }
    }
}

@Preview
@Composable
fun CoachSchedulingButtonsPreview() {
    val openCoachSchedulingActivity = {}
    val openManageUpcomingSessionsActivity = {}
    // Passing true shows both rows and both dividers in the preview.
    CoachSchedulingButtons(true)
}
