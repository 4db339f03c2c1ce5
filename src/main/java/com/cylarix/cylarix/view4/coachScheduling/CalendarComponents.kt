/*
 * Draws a full-width outlined "book a session" button with Jetpack Compose and places it in an
 * existing ComposeView. initCoachingCalendarView sets the view's content to CalendarCoachingButton
 * and passes the caller's callback through unchanged. A tap first records an analytics event
 * through PendoHelper and then runs the callback, so what the tap opens is up to the caller.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper

@Composable
fun CalendarCoachingButton(
    openCoachSchedulingActivity: () -> Unit
) {
    // Surface draws the 2dp-rounded primaryBlue border, and the modifier sets a fixed 70dp height
    // with a 10dp side inset and 30dp top spacing.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp, top = 30.dp, bottom = 0.dp)
            .height(70.dp),
        shape = RoundedCornerShape(2.dp),
        border = BorderStroke(1.dp, CommonColors.primaryBlue)
    ) {
        // The click handler is on a Row that fills the Surface's width, so the whole width takes
        // taps while the icon and label stay centred.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The event is tracked before the callback runs, so it is recorded ahead of
                    // whatever the callback does.
                    PendoHelper.trackEvent(PendoEvent.Calendar_Book_Coaching_Button)
                    openCoachSchedulingActivity()
                }
        ) {
            // The tint recolours the drawable to the same primaryBlue used for the border and the
            // label.
            Image(
                painter = painterResource(R.drawable.svg_coach_schedule_session),
                contentDescription = "Calendar Icon",
                colorFilter = ColorFilter.tint(color = CommonColors.primaryBlue)
            )
            Text(
                text = stringResource(R.string.coaching_book_a_session),
                modifier = Modifier
                    .padding(start = 20.dp),
                color = CommonColors.primaryBlue,
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 18.sp,
                )
            )
        }
    }
}

object CalendarComponents {

    /**
     * Shows the coaching button in the given view; a tap runs openCoachSchedulingActivity.
     */
    fun initCoachingCalendarView(view: ComposeView, openCoachSchedulingActivity: () -> Unit) {
        // setContent replaces the view's current composition, so calling this again installs a new
        // button bound to the new callback.
        view.setContent {
            CalendarCoachingButton(openCoachSchedulingActivity)
        }
    }
}
