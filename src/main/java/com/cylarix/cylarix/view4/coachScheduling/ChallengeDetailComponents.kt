/*
 * Draws the coaching action list for the challenge detail screen as a column of full-width
 * tappable rows separated by one-dp dividers. CoachSchedulingButtons always shows the
 * schedule-session row and adds the manage-upcoming row only when its flag is true, giving each
 * row its own callback. CoachButton lays out one row and, on tap, logs a Pendo event before
 * running the callback it was given. The preview renders both rows with empty callbacks.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.ComposeBrandHelper

/**
 * Shows a different set of buttons for the
 * coaching activity depending on [showManageUpcomingSessions]
 */
@Composable
fun CoachSchedulingButtons(
    showManageUpcomingSessions: Boolean,
    openCoachSchedulingActivity: () -> Unit,
    openManageCoachingSessionsActivity: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Divider(color = colorResource(id = R.color.coaching_divider_color), thickness = 1.dp)
        CoachButton(
            buttonIcon = painterResource(R.drawable.svg_coach_schedule_session),
            buttonText = stringResource(R.string.coaching_schedule_session),
            showChevron = true,
            openCoachSchedulingActivity
        )

        // This divider closes the schedule row whether or not the manage row follows, so each
        // visible row sits between two dividers.
        Divider(color = colorResource(id = R.color.coaching_divider_color), thickness = 1.dp)

        // When false, only the schedule row and its two dividers render.
        if (showManageUpcomingSessions) {
            CoachButton(
                buttonIcon = painterResource(R.drawable.svg_coach_manage_sessions),
                buttonText = stringResource(R.string.coaching_manage_upcoming_sessions),
                showChevron = true,
                openManageCoachingSessionsActivity
            )
            Divider(
                color = colorResource(id = R.color.coaching_divider_color),
                thickness = 1.dp
            )
        }

    }
}

/**
 * Lays out one tappable row: tinted icon and label on the left, optional chevron pushed to the
 * right edge by SpaceBetween. Despite its name, the last parameter is whichever callback the
 * caller supplies; for the manage row it is the manage-sessions callback.
 */
@Composable
fun CoachButton(buttonIcon: Painter, buttonText: String, showChevron: Boolean, openCoachSchedulingActivity: () -> Unit) {
    // Resolved here, outside the click lambda, because stringResource is composable and can't be
    // called from the click handler.
    val scheduleSessionString = stringResource(R.string.coaching_schedule_session)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .clickable {
                //Pendo tracking
                if (buttonText == scheduleSessionString)
                    // The event is chosen by comparing the label with the localized schedule
                    // string, so any other label, including the manage row's, logs
                    // Manage_Upcoming; changing either label's text or resource changes which
                    // event fires.
                    PendoHelper.trackEvent(PendoEvent.Challenge_Detail_Schedule_Session)
                else
                    PendoHelper.trackEvent(PendoEvent.Challenge_Detail_Manage_Upcoming)

                // Tracking always runs first, then the supplied navigation callback.
                openCoachSchedulingActivity()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ){
        // Icon and label are grouped in an inner Row so SpaceBetween treats them as one block set
        // against the chevron.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = buttonIcon,
                contentDescription = "Coaching Button Icon",
                modifier = Modifier
                    .padding(start = 30.dp),
                colorFilter = ColorFilter.tint(ComposeBrandHelper.composeBrandingColor)
            )

            Text(
                text = buttonText,
                modifier = Modifier
                    .padding(start = 30.dp),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = FontFamily.SansSerif,
                ),
                color = colorResource(id = R.color.primary_text_color)
            )
        }
        // The chevron keeps its drawable colors; only the leading icon is tinted with the brand
        // color.
        if (showChevron) {
            Image(
                painter = painterResource(R.drawable.svg_ic_chevron_right_black_24dp),
                contentDescription = "Coaching Button Chevron",
                modifier = Modifier
                    .padding(end = 15.dp)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CoachSchedulingButtonsPreview() {
    // The positional lambdas fill the two callbacks in order: schedule first, then manage.
    CoachSchedulingButtons (
        showManageUpcomingSessions = true,
        {},
        {},
    )
}
