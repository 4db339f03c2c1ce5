/*
 * Shared Compose building blocks and preview sample data for the coach-scheduling flow. Header
 * stacks a ProgressBar, an optional back arrow and a centred title above a divider, and
 * ProgressBar picks which of three ProgressBarSegment bars to highlight from the current
 * CoachSchedulingScreen. NavBar draws a black top bar with an optional close icon, and
 * BottomButton is a full-width action that reacts to taps only when enabled. Back and close taps
 * first send an analytics event chosen by screen through PendoHelper.trackEvent and only then call
 * the caller's callback. setupCancel keeps no state of its own: the caller owns the dialog flag
 * and passes in both its value and its setter.
 */
package com.cylarix.cylarix.view4.coachScheduling

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponseData
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import java.time.LocalDateTime

/**
 * Three fixed session types for previews; each minutes value matches the duration written in its
 * title, for example 60 for the intake entry and 30 for the other two.
 */
val composePreviewsSessionTypes =
    listOf(
        SessionType(
            id = "1",
            title = "Intake Session (60 minutes)",
            description = "This is the description for the intake sessions. This is a maximum of 100 characters which is nifty.",
            minutes = 60,
        ),
        SessionType(
            id = "2",
            title = "Follow up Session (30 minutes)",
            description = "This is the description for the follow up session. Maybe you should follow up with your coach today.",
            minutes = 30,
        ),
        SessionType(
            id = "3",
            title = "Quick Check-Up (30 minutes)",
            description = "This is a check up session. Very Simple.",
            minutes = 30,
        ),
    )

/**
 * Twelve preview coaches with ids "1" to "12", all built once when the list is initialised; the
 * first two entries carry no image URL, while the remaining ten each point at an image URL.
 */
var composePreviewsCoaches =
    arrayListOf(
        CoachData(id = "1", image = "", name = "Any available coach"),
        CoachData(id = "2", image = "", name = "Empty Coach Image"),
        CoachData(
            id = "3",
            image = "https://images.example/coach-3.png",
            name = "Avery Linwood",
        ),
        CoachData(
            id = "4",
            image = "https://images.example/coach-4.png",
            name = "Blake Harrow",
        ),
        CoachData(
            id = "5",
            image = "https://images.example/coach-5.png",
            name = "Casey Thorne",
        ),
        CoachData(
            id = "6",
            image = "https://images.example/coach-6.png",
            name = "Drew Kestrel",
        ),
        CoachData(
            id = "7",
            image = "https://images.example/coach-7.png",
            name = "Ellis Marlow",
        ),
        CoachData(
            id = "8",
            image = "https://images.example/coach-8.png",
            name = "Finley Orchard",
        ),
        CoachData(
            id = "9",
            image = "https://images.example/coach-9.png",
            name = "Gray Pennington",
        ),
        CoachData(
            id = "10",
            image = "https://images.example/coach-10.png",
            name = "Harper Quill",
        ),
        CoachData(
            id = "11",
            image = "https://images.example/coach-11.png",
            name = "Indigo Rowe",
        ),
        CoachData(
            id = "12",
            image = "https://images.example/coach-12.png",
            name = "Jordan Vale",
        ),
    )

/**
 * Six preview sessions whose sessionDate strings step forward ten minutes at a time, except the
 * sixth, which is twenty minutes after the fifth; each localDateTime is read from the clock while
 * the list is built and is not parsed from its sessionDate.
 */
val composePreviewsCoachDates2 =
    listOf(
        CoachingSession(
            sessionDate = "2022-11-08T16:16:51.653Z",
            localDateTime = LocalDateTime.now(),
        ),
        CoachingSession(
            sessionDate = "2022-11-08T16:26:51.653Z",
            localDateTime = LocalDateTime.now(),
        ),
        CoachingSession(
            sessionDate = "2022-11-08T16:36:51.653Z",
            localDateTime = LocalDateTime.now(),
        ),
        CoachingSession(
            sessionDate = "2022-11-08T16:46:51.653Z",
            localDateTime = LocalDateTime.now(),
        ),
        CoachingSession(
            sessionDate = "2022-11-08T16:56:51.653Z",
            localDateTime = LocalDateTime.now(),
        ),
        CoachingSession(
            sessionDate = "2022-11-08T17:16:51.653Z",
            localDateTime = LocalDateTime.now(),
        ),
    )

/**
 * Shows the cancel-confirmation dialog only while showCancelDialog is true. Because the flag lives
 * with the caller, this function changes nothing itself: each button reports the new value through
 * setShowCancelDialog or finishes the Activity, and the next recomposition with the caller's
 * updated flag shows or hides the dialog.
 */
@Composable
fun setupCancel(
    showCancelDialog: Boolean,
    setShowCancelDialog: (Boolean) -> Unit,
) {
    BackHandler(enabled = false) {
        setShowCancelDialog(true)
    }
    // The safe cast leaves activity null when the composition is not hosted directly by an
    // Activity, in which case the Confirm action does nothing.
    val context = LocalContext.current
    val activity = context as? Activity

    // Both buttons are rebuilt on every recomposition, whether or not the dialog is showing.
    val cancelButtonColor = CommonColors.secondaryGray
    val cancelButton =
        CommonDialogButton(
            "Cancel",
            cancelButtonColor,
            { setShowCancelDialog(false) },
        )
    // Fixed ARGB colour used only for the Confirm button.
    val confirmCancelButtonColor = Color(0xFFB10C0C)
    // Confirm finishes the hosting Activity, leaving the whole flow at once instead of stepping
    // back a screen; it does not set the dialog flag back to false first.
    val confirmCancelButton =
        CommonDialogButton(
            "Confirm",
            confirmCancelButtonColor,
            { activity?.finish() },
        )
    if (showCancelDialog) {
        CommonDialog(
            "Are you sure?",
            "This will cancel your session",
            cancelButton,
            confirmCancelButton,
        )
    }
}
/**
 * Three preview upcoming sessions, each with Outlook, Google Calendar and ICS links plus start and
 * end times thirty minutes apart; the second and third share the same long sessionTypeHeader.
 */
val composePreviewUpcomingSessions =
    arrayListOf(
        UpcomingCoachingSessionsResponseData(
            id = "CoachEntry-Id-2b6ef439-ac5f-4c05-9850-ce3443ad6945",
            sessionTypeHeader = "Intro Session (30 minutes)",
            startDate = "2022-11-17T15:00:00Z",
            endDate = "2022-11-17T15:30:00Z",
            coachProfileImageUrl = "",
            coachName = "factory 1",
            coachUserId = "User-Id-69956544-429c-4f82-bf68-10f973974844",
            outlookUrl = "https://outlook.live.com/owa/?path=/calendar/action/compose&rru=addevent&startdt=2022-11-17T15:00:00Z&enddt=2022-11-17T15:30:00Z&subject=Upcoming+Session+with+factory+1&location=&body=",
            googleCalendarUrl = "https://calendar.google.com/calendar/r/eventedit?text=Upcoming+Session+with+factory+1&dates=20221117T150000Z/20221117T153000Z&location=&details=",
            signedS3ICSUrl = "https://ics.example/CoachEntry-Id-2b6ef439-ac5f-4c05-9850-ce3443ad6945.ics",
        ),
        UpcomingCoachingSessionsResponseData(
            id = "CoachEntry-Id-44794788-8d26-4334-aa95-5b1627a42026",
            sessionTypeHeader = "50 Character Test Really long name session type it (30 minutes)",
            startDate = "2022-11-08T15:30:00Z",
            endDate = "2022-11-08T16:00:00Z",
            coachProfileImageUrl = "",
            coachName = "Morgan Fielding",
            coachUserId = "User-Id-3059858f-dfa9-49d4-afd6-b908375c2d6e",
            outlookUrl = "https://outlook.live.com/owa/?path=/calendar/action/compose&rru=addevent&startdt=2022-11-08T15:30:00Z&enddt=2022-11-08T16:00:00Z&subject=Upcoming+Session+with+Morgan+Fielding&location=&body=",
            googleCalendarUrl = "https://calendar.google.com/calendar/r/eventedit?text=Upcoming+Session+with+Morgan+Fielding&dates=20221108T153000Z/20221108T160000Z&location=&details=",
            signedS3ICSUrl = "https://ics.example/CoachEntry-Id-44794788-8d26-4334-aa95-5b1627a42026.ics?",
        ),
        UpcomingCoachingSessionsResponseData(
            id = "CoachEntry-Id-4280de47-ce6f-4ddd-8455-6a76e3b51c3c",
            sessionTypeHeader = "50 Character Test Really long name session type it (30 minutes)",
            startDate = "2022-11-09T16:15:00Z",
            endDate = "2022-11-09T16:45:00Z",
            coachProfileImageUrl = "",
            coachName = "Riley Ashcombe",
            coachUserId = "User-Id-3a58ff5d-aec5-4f8c-ae8d-ebaee4a10180",
            outlookUrl = "https://outlook.live.com/owa/?path=/calendar/action/compose&rru=addevent&startdt=2022-11-09T16:15:00Z&enddt=2022-11-09T16:45:00Z&subject=Upcoming+Session+with+Riley+Ashcombe&location=&body=",
            googleCalendarUrl = "https://calendar.google.com/calendar/r/eventedit?text=Upcoming+Session+with+Riley+Ashcombe&dates=20221109T161500Z/20221109T164500Z&location=&details=",
            signedS3ICSUrl = "https://ics.example/CoachEntry-Id-4280de47-ce6f-4ddd-8455-6a76e3b51c3c.ics?",
        ),
    )

/**
 * Renders Header for the session-type step with the back arrow shown and the default no-op back
 * action.
 */
@Preview
@Composable
fun HeaderPreview(canClose: Boolean) {
    Header(
        text = "Select A Coach",
        backButtonEnabled = true,
        screen = CoachSchedulingScreen.SelectSessionType,
    )
}

/**
 * Page header for the scheduling steps: the step indicator, a row with an optional back arrow and
 * a title, then a divider. Tapping the arrow logs an analytics event for the coach and time steps
 * and then runs onBackButtonClick, which does nothing when left at its default.
 */
@Composable
fun Header(
    text: String,
    backButtonEnabled: Boolean,
    screen: CoachSchedulingScreen,
    onBackButtonClick: () -> Unit = {},
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // ProgressBar emits nothing for screens other than the three selection steps, so on those
        // screens the header starts directly with the padded title row.
        ProgressBar(screen)
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 30.dp,
                        top = 25.dp,
                        end = 30.dp,
                    ),
        ) {
            // The title is aligned to the centre of the Box separately from the arrow, so it stays
            // centred whether or not the arrow is drawn.
            if (backButtonEnabled) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Arrow Back",
                    modifier =
                        Modifier
                            .clickable {
                                // Only SelectACoach and SelectATime send an event here; every
                                // other screen, SelectSessionType included, goes straight to the
                                // callback with nothing tracked.
                                when (screen) {
                                    CoachSchedulingScreen.SelectACoach -> PendoHelper.trackEvent(
                                        PendoEvent.Coaching_Select_Coach_Back_Arrow_Button,
                                    )
                                    CoachSchedulingScreen.SelectATime -> PendoHelper.trackEvent(
                                        PendoEvent.Coaching_Select_Time_Back_Arrow_Button,
                                    )
                                    else -> {}
                                }
                                // Runs after tracking, so the event is sent even if the callback
                                // navigates away or finishes the screen.
                                onBackButtonClick()
                            },
                )
            }
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                style =
                    TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
            )
        }
        // A 3 dp rule 15 dp below the title row marks the end of the header.
        Divider(
            modifier = Modifier.padding(top = 15.dp),
            thickness = 3.dp,
        )
    }
}

/**
 * Black 50 dp bar with a centred white title, defaulting to "Book a Session", and an optional icon
 * at the start edge. When canClose is false only the title is drawn and onClickCloseButton can
 * never be called; navBarIcon changes the picture but the content description stays "Close".
 */
@Composable
fun NavBar(
    canClose: Boolean,
    onClickCloseButton: () -> Unit = {},
    navBarIcon: ImageVector = Icons.Default.Close,
    navBarTitle: String = "Book a Session",
    screen: CoachSchedulingScreen,
) {
    Box(
        modifier = Modifier.background(Color.Black).height(50.dp).fillMaxWidth(),
    ) {
        if (canClose) {
            Icon(
                imageVector = navBarIcon,
                contentDescription = "Close",
                modifier =
                    Modifier
                        .padding(start = 8.dp)
                        .align(Alignment.CenterStart)
                        .clickable {
                            // Four screens map to their own close event; any other
                            // CoachSchedulingScreen value skips tracking but still runs the
                            // callback.
                            when (screen) {
                                CoachSchedulingScreen.SelectSessionType -> PendoHelper.trackEvent(
                                    PendoEvent.Coaching_Session_X_to_close,
                                )
                                CoachSchedulingScreen.SelectACoach -> PendoHelper.trackEvent(
                                    PendoEvent.Coaching_Select_Coach_X_to_close,
                                )
                                CoachSchedulingScreen.SelectATime -> PendoHelper.trackEvent(
                                    PendoEvent.Coaching_Select_Time_X_to_close,
                                )
                                CoachSchedulingScreen.ConfirmationScreen -> PendoHelper.trackEvent(
                                    PendoEvent.Coaching_Confirmed_X_to_close,
                                )
                                else -> {}
                            }
                            // Called after the analytics event, as in Header's back handling.
                            onClickCloseButton()
                        },
                tint = Color.White,
            )
        }
        Text(
            text = navBarTitle,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            style =
                TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif,
                ),
        )
    }
}

/**
 * Maps each selection step to one highlighted bar at its position, for example SelectACoach gives
 * false, true, false; each of the three rows uses the same top padding and a 4 dp gap between its
 * bars.
 */
@Composable
fun ProgressBar(screen: CoachSchedulingScreen) {
    when (screen) {
        CoachSchedulingScreen.SelectSessionType -> {
            Row(
                modifier = Modifier.padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ProgressBarSegment(true)
                ProgressBarSegment(false)
                ProgressBarSegment(false)
            }
        }
        CoachSchedulingScreen.SelectACoach -> {
            Row(
                modifier = Modifier.padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ProgressBarSegment(false)
                ProgressBarSegment(true)
                ProgressBarSegment(false)
            }
        }
        CoachSchedulingScreen.SelectATime -> {
            Row(
                modifier = Modifier.padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ProgressBarSegment(false)
                ProgressBarSegment(false)
                ProgressBarSegment(true)
            }
        }
        else -> {
            // No progress bar on other screens
        }
    }
}

/**
 * The RowScope receiver means a segment can only be placed inside a Row, as ProgressBar does;
 * three 70 dp segments with two 4 dp gaps make a bar 218 dp wide.
 */
@Composable
fun RowScope.ProgressBarSegment(highlighted: Boolean) {
    val baseColor =
        if (highlighted) {
            CommonColors.primaryBlue
        } else {
            Color(0xFFD9D9D9)
        }
    // Compositing over white removes any transparency in the chosen colour, so the bar shows the
    // same opaque shade whatever is drawn behind it.
    val cardColor = baseColor.compositeOver(Color.White)
    // A Card with empty content serves as a plain 70 by 5 dp rounded bar.
    Card(
        modifier =
            Modifier
                .height(5.dp)
                .width(70.dp),
        shape = RoundedCornerShape(2.dp),
        backgroundColor = cardColor,
    ) {
        // nothing
    }
}

/**
 * Full-width 60 dp action bar with white centred text, drawn lighter when disabled.
 */
@Composable
fun BottomButton(
    enabled: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    // Disabled state uses a fixed lighter ARGB colour in place of the primary blue.
    val backgroundColor =
        if (enabled) {
            CommonColors.primaryBlue
        } else {
            Color(0xFF90CCF3)
        }
    // The clickable modifier is attached only when enabled, so a disabled button ignores taps
    // entirely rather than calling onClick; both branches otherwise apply the same background,
    // height and width.
    Row(
        modifier =
            if (enabled) {
                Modifier
                    .background(backgroundColor)
                    .height(60.dp)
                    .fillMaxWidth()
                    .clickable {
                        onClick()
                    }
            } else {
                Modifier
                    .background(backgroundColor)
                    .height(60.dp)
                    .fillMaxWidth()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Text colour is white in both states; only the background shows whether the button is
        // enabled.
        Text(
            text = text,
            style =
                TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
        )
    }
}
