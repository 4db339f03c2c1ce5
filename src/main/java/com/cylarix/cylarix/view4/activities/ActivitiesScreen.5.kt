package com.cylarix.cylarix.view4.activities

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FastForward
import androidx.compose.material.icons.outlined.FastRewind
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R

import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view1.announcements.NewsFlashListActivity2
import com.cylarix.cylarix.view3.home.past.PastProgramsActivity
import com.cylarix.cylarix.view4.bookmarks.BookmarksScreenActivity

// Top action row: the plan-year toggle icon, the notifications icon with its unread dot,
// the bookmarks icon and the history icon.
@Composable
fun TopLine(
    unreadAnnouncement: Boolean,
    showNextPlanYear: Boolean,
    planYear: PlanYear,
    toggleShowPlanYearDialog: () -> Unit,
    displayBookmarks: Boolean
) {
    val context = LocalContext.current

    // Arrangement.End keeps the icons right-aligned, so hiding one shifts the others right and
    // leaves no gap. The order of the calls is the left-to-right order.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 12.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {


        if (showNextPlanYear) {
            Icon(
                imageVector = if (planYear == PlanYear.Current) {
                    Icons.Outlined.FastForward
                } else {
                    Icons.Outlined.FastRewind
                },
                contentDescription = "Fast Forward Icon",
                modifier = Modifier
                    .size(48.dp)
                    .padding(8.dp)
                    .clickable(onClick = remember(planYear, toggleShowPlanYearDialog) {
                        {
                            // The click lambda is remembered with planYear as a key, so it is
                            // rebuilt when the year changes. Otherwise it would keep the first
                            // year it saw and log the wrong event.
                            if (planYear == PlanYear.Current) {
                                // The event names the year being switched to: while Current is
                                // shown, the tap goes toward the upcoming year.
                                PendoHelper.trackEvent(PendoEvent.Upcoming_Plan_Year_Button)
                            } else {
                                PendoHelper.trackEvent(PendoEvent.Current_Plan_Year_Button)
                            }
                            // The event is logged before the toggle, so it reflects the year shown
                            // at the moment of the tap.
                            toggleShowPlanYearDialog()
                        }
                    }),
                tint = colorResource(R.color.tracker_button_disabled)
            )
        }
        // This Box exists only so the unread dot can overlay the notifications icon.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Icon(
                imageVector = Icons.Outlined.Notifications,
                contentDescription = "Notifications Icon",
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(48.dp)
                    .padding(8.dp)
                    .clickable {
                        PendoHelper.trackEvent(PendoEvent.Announcements_Button)
                        context.startActivity(
                            Intent(
                                context,
                                NewsFlashListActivity2::class.java
                            )
                        )
                    },
                tint = colorResource(R.color.tracker_button_disabled)
            )
            if (unreadAnnouncement) {
                // The dot comes after the icon in the Box, so it is drawn on top. The 8dp top/end
                // padding matches the icon's inner padding, which puts the dot at the glyph's
                // corner rather than the 48dp touch area's corner.
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp, end = 8.dp)
                        .size(10.dp)
                        .clip(CircleShape)
                        .align(Alignment.TopEnd)
                        .background(Color.Red)
                )
            }
        }

        if (displayBookmarks) {
            // This is an Image with a tint filter, not an Icon, because it draws a drawable
            // resource. The tint is the same colour as the other icons.
            Image(
                painter =  painterResource(id = R.drawable.svg_bookmark_outline),
                contentDescription = "Bookmark Icon",
                modifier = Modifier
                    .size(48.dp)
                    .padding(8.dp)
                    .clickable {
                        PendoHelper.trackEvent(PendoEvent.Bookmark_Icon_Home)
                        context.startActivity(Intent(context, BookmarksScreenActivity::class.java))
                    },
                colorFilter = ColorFilter.tint(colorResource(R.color.tracker_button_disabled))
            )
        }

        // History is always shown and is always the rightmost icon.
        Icon(
            imageVector = Icons.Outlined.History, contentDescription = "History Icon",
            modifier = Modifier
                .size(48.dp)
                .padding(8.dp)
                .clickable {
                    PendoHelper.trackEvent(PendoEvent.Past_Activities_Icon)
                    context.startActivity(Intent(context, PastProgramsActivity::class.java))
                },
            tint = colorResource(R.color.tracker_button_disabled)
        )

    }
}
