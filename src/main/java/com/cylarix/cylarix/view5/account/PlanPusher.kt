/*
 * Provides two variants of the coaching plan card, which share PlanPusherText for the title and
 * body strings. They differ only in the filled primary button that launches
 * CoachSchedulingActivity. Both place their content in a full-width column with 25dp padding on
 * each side.
 */
package com.cylarix.cylarix.view5.account

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.coachScheduling.CoachSchedulingActivity
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Coaching plan card for paid coaching users, with a button that opens session scheduling.
 */
@Composable
fun PlanPusherWithButton() {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 25.dp)) {
        PlanPusherText()
        // The button starts the activity from the composition's context, so scheduling opens on
        // top of the current screen.
        WRButton(
            stringResource(R.string.coaching_schedule_session),
            WRColor.primary,
            WRButtonStyle.Filled,
            WRButtonState.Normal,
            action = { context.startActivity(Intent(context, CoachSchedulingActivity::class.java)) }
        )
    }
}

/**
 * Coaching plan card without an action, for every other user.
 */
@Composable
fun PlanPusherWithoutButton() {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 25.dp)) {
        PlanPusherText()
    }
}

/**
 * Emits two Text composables without a container of its own, so they stack in the caller's Column.
 */
@Composable
private fun PlanPusherText() {
    Text(text = stringResource(R.string.coaching_dialog_title), style = WRTheme.wRTypography.h2)
    // The vertical padding separates the body from the title above it and from the button below,
    // when there is one.
    Text(
        text = stringResource(R.string.coaching_dialog_text),
        style = WRTheme.wRTypography.bodySmall,
        modifier = Modifier.padding(vertical = 10.dp)
    )
}
