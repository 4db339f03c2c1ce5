/*
 * Shows the confirmation step of the coach booking flow after a session has been booked.
 * ConfirmationScreen reads the session types, coaches and booking response from CoachViewModel and
 * resolves the booked session type and coach. It then passes plain values to ConfirmationContent,
 * which stacks a banner, the date and time, the coach row and add-to-calendar buttons, with a Done
 * button pinned to the bottom. Every exit path (nav bar back, system back, Done) posts
 * EVENT_V3_REFRESH_PROGRAM_DETAIL on the default EventBus before finishing the host activity. The
 * calendar buttons either open the session's outlookUrl or send a CalendarContract insert intent
 * built from the session's start and end times.
 */
package com.cylarix.cylarix.view4.coachScheduling

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.BookSessionResponseData
import com.cylarix.cylarix.network2.BookSessionResponseSession
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.format.DateTimeFormatter
import org.greenrobot.eventbus.EventBus

@Composable
fun ConfirmationScreen(navController: NavController, sessionTypeId: String?, coachId: String?, viewModel: CoachViewModel) {
    // Without both route arguments nothing can be looked up, so the screen composes nothing at
    // all.
    if (sessionTypeId == null || coachId == null) return

    val context = LocalContext.current
    // This is null when the composition context is not an Activity, and then each finish call
    // below does nothing.
    val activity = context as? Activity

    // The nav bar back button counts as leaving the flow. It records an event, asks subscribers to
    // refresh program details and closes the whole activity instead of returning to earlier
    // scheduling screens.
    val navBarBackAction: () -> Unit = {
        PendoHelper.trackEvent(PendoEvent.Coaching_Confirmed_Leave_Booking_Flow)
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_REFRESH_PROGRAM_DETAIL))
        activity?.finish()
    }

    // System back does the same refresh-and-finish as the nav bar action but calls no trackEvent.
    BackHandler {
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_REFRESH_PROGRAM_DETAIL))
        activity?.finish()
    }

    val uiState = viewModel.data.value
    // All three pieces of state must be loaded, otherwise the screen renders nothing for this
    // composition.
    if (uiState.sessionTypes == null || uiState.coaches[sessionTypeId] == null || uiState.bookingResponse == null) return

    // Session type the user booked
    val selectedSessionType = uiState.sessionTypes!!.firstOrNull { it.id == sessionTypeId } ?: return

    // Coach the user booked, falling back to "any available coach" when not found
    val anyAvailableCoachText = stringResource(id = R.string.coaching_any_available_coach)
    // The placeholder with id "-1" and the localized "any available coach" name is kept across
    // recompositions. It stays when coachId matches no coach in this session type's list.
    val selectedCoach = remember {
        mutableStateOf(
            CoachData("-1", "", anyAvailableCoachText)
        )
    }
    // Runs on every composition and overwrites the remembered value whenever a coach with coachId
    // exists for this session type.
    if (uiState.coaches.contains(sessionTypeId)) {
        val coach = uiState.coaches[sessionTypeId]!!.firstOrNull { it.id == coachId }
        coach?.let { selectedCoach.value = it }
    }

    // The response data is captured once on first composition; remember has no key, so later
    // changes to uiState.bookingResponse are not shown here.
    val bookingResponse = remember { mutableStateOf(uiState.bookingResponse!!.data) }
    val finishActivity: () -> Unit = {
        activity?.finish()
    }

    // The Scaffold content lambda ignores the padding values Scaffold provides.
    Scaffold(
        topBar = { NavBar(true, navBarBackAction, screen = CoachSchedulingScreen.ConfirmationScreen) },
    ) {
        ConfirmationContent(
            selectedSessionType = selectedSessionType,
            selectedCoach = selectedCoach.value,
            finishActivity = finishActivity,
            bookingResponse = bookingResponse.value
        )
    }
}

@Composable
fun ConfirmationContent(selectedSessionType: SessionType, selectedCoach: CoachData, finishActivity: () -> Unit, bookingResponse: BookSessionResponseData?) {
    // The Box takes the full height so the details column can sit at the top and the Done button
    // at the bottom.
    Box(modifier = Modifier.fillMaxHeight(), ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ConfirmedBanner()
            // Date, time and calendar buttons need the response data and are skipped when it is
            // null. The coach row is always drawn.
            bookingResponse?.let { ConfirmationInformation(selectedSessionType, bookingResponse = it) }
            SelectedCoachRow(selectedCoach = selectedCoach)
            bookingResponse?.let {  AddToCalendar(screen = CoachSchedulingScreen.ConfirmationScreen, bookingResponse = bookingResponse) }
        }
        Box(
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            val done = stringResource(id = R.string.general_done)
            // Keyed on finishActivity, so a new finish callback produces a new click handler
            // instead of a stale one.
            val onDone = remember(finishActivity) { {
                // Both events are posted before finishing, so subscribers hear about the booking
                // while the activity is still closing.
                PendoHelper.trackEvent(PendoEvent.Coaching_Confirmed_Done_Button)
                EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_REFRESH_PROGRAM_DETAIL))
                EventBus.getDefault().post(BasicEvent(EventType.Coaching_Session_booked))
                finishActivity()
            } }

            BottomButton(true, done, onDone)
        }
    }
}

@Composable
fun ConfirmedBanner() {
    // The brand color tints the confirmation image so it follows the current branding.
    val composeBrandingColor = ComposeBrandHelper.getComposeBrandingColor()

    Row(
        modifier = Modifier.padding(top = 30.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image (
            modifier = Modifier.padding(end = 15.dp),
            painter = painterResource(id = R.drawable.svg_coach_booking_confirmation),
            contentDescription = "Booking Confirmation Image",
            colorFilter = ColorFilter.tint(composeBrandingColor)
        )

        Text(
            text = stringResource(id = R.string.coaching_booking_confirmed),
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
            )
        )
    }
}

@Composable
fun ConfirmationInformation(selectedSessionType: SessionType, bookingResponse: BookSessionResponseData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.coaching_session_type_title, selectedSessionType.title, selectedSessionType.minutes),
            modifier = Modifier.padding(start = 50.dp, end = 50.dp),
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        )

        // The padding sits inside the 330dp width, so the visible line is 330 − 50 = 280dp long,
        // starting 50dp in.
        Divider(
            modifier = Modifier
                .width(330.dp)
                .padding(start = 50.dp, top = 20.dp, bottom = 20.dp),
            color = CommonColors.primaryGray,
            thickness = 1.dp
        )

        // The server date string is turned into a local date-time before formatting, so the shown
        // day and time come from that conversion.
        val startDateTime = DateTimeUtil.serverDateToLocalDateTime(bookingResponse.session.startDate)

        // ofPattern uses the default locale, so day and month names follow the device language.
        // "h:mm a" gives a 12-hour time such as "2:05 PM".
        val startDate = DateTimeFormatter.ofPattern("EEEE, MMMM d,  yyyy").format(startDateTime)
        val startTime = DateTimeFormatter.ofPattern("h:mm a").format(startDateTime)

        Text(
            text = startDate,
            modifier = Modifier.padding(start = 50.dp),
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        )

        Text(
            text = startTime,
            modifier = Modifier.padding(start = 50.dp),
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontSize = 16.sp
            )
        )
    }
}

@Composable
fun SelectedCoachRow(selectedCoach: CoachData) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 50.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The profile icon is drawn at 25dp, and the flag asks for a default icon when the coach
        // is the any-available placeholder.
        CoachProfileIcon(selectedCoach = selectedCoach, imageDimension = 25.dp, showDefaultIconForAnyAvailableCoach = true)

        Text(
            text = selectedCoach.name,
            modifier = Modifier.padding(start = 10.dp),
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontSize = 14.sp
            )
        )
    }
}

/**
 * The screen argument only selects which tracking event a tap records. The default modifier
 * indents the block 50dp like the rest of the confirmation details.
 */
@Composable
fun AddToCalendar(screen: CoachSchedulingScreen, bookingResponse: BookSessionResponseData, modifier: Modifier = Modifier
    .fillMaxWidth()
    .padding(start = 50.dp, top = 30.dp)) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.coaching_add_to_calendar),
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontSize = 14.sp
            )
        )

        Row(
            modifier = Modifier.padding(top = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // iconName is both the visible label and the key the click handler compares against.
            // Changing either literal without the matching check in AddToCalendarButton makes the
            // tap do nothing.
            AddToCalendarButton(screen = screen, painterResource(id = R.drawable.svg_outlook_icon), iconName = "Outlook.com", bookingResponse = bookingResponse)
            AddToCalendarButton(screen = screen, painterResource(id = R.drawable.svg_google_calendar_icon), iconName = "Google", bookingResponse = bookingResponse)
        }
    }
}

@Composable
fun AddToCalendarButton(screen: CoachSchedulingScreen, icon: Painter, iconName: String, bookingResponse: BookSessionResponseData) {
    val context = LocalContext.current
    val modifier = Modifier
        .width(135.dp)
        .height(40.dp)
        .border(BorderStroke(1.dp, CommonColors.primaryBlue), RoundedCornerShape(2.dp))
        .clickable {
            // Screens other than ConfirmationScreen and ManageUpcomingSessions record no event,
            // but the calendar action still runs.
            if (iconName == "Outlook.com") {
                if (screen == CoachSchedulingScreen.ConfirmationScreen) {
                    PendoHelper.trackEvent(PendoEvent.Coaching_Confirmed_Outlook_com_Button)
                } else if (screen == CoachSchedulingScreen.ManageUpcomingSessions) {
                    PendoHelper.trackEvent(PendoEvent.Upcoming_Sessions_Outlook_com_Button)
                }
                addOutlookCalendarEvent(context, bookingResponse)
            } else if (iconName == "Google") {
                if (screen == CoachSchedulingScreen.ConfirmationScreen) {
                    PendoHelper.trackEvent(PendoEvent.Coaching_Confirmed_Google_Button)
                } else if (screen == CoachSchedulingScreen.ManageUpcomingSessions) {
                    PendoHelper.trackEvent(PendoEvent.Upcoming_Sessions_Google_Button)
                }
                addGoogleCalendarEvent(context, bookingResponse)
            }
        }

    Box(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = icon,
                contentDescription = "Add to calendar button",
                modifier = Modifier
                    .defaultMinSize(minWidth = 30.dp)
                    .padding(start = 14.dp, end = 7.dp)
            )

            Text(
                text = iconName,
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            )
        }
    }
}

/**
 * Hands the session's outlookUrl to whatever app can view that URI.
 */
fun addOutlookCalendarEvent(context: Context, bookingResponse: BookSessionResponseData) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(bookingResponse.session.outlookUrl)
    context.startActivity(intent)
}

fun addGoogleCalendarEvent(context: Context, bookingResponse: BookSessionResponseData) {
    // The Google button does not open a URL. It sends a generic insert intent, so any calendar app
    // handling CalendarContract inserts can prefill begin, end, title and a busy status.
    val intent = Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, getEventTimeInMilliseconds(bookingResponse.session.startDate))
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, getEventTimeInMilliseconds(bookingResponse.session.endDate))
        .putExtra(CalendarContract.Events.TITLE, bookingResponse.session.sessionTypeHeader)
        .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
    try {
        // ContextCompat.startActivity is called with no options bundle.
        ContextCompat.startActivity(context, intent, null)
    } catch (e: ActivityNotFoundException) {
        // No installed app handles calendar inserts; the tap does nothing.
    }
}

/**
 * CalendarContract begin and end extras take epoch milliseconds. The parsed date-time is turned
 * into an Instant so the value does not depend on the device time zone.
 */
fun getEventTimeInMilliseconds(sessionTime: String): Long {
    val dateTime = DateTimeUtil.serverDateToZonedDateTime(sessionTime)
    return dateTime.toInstant().toEpochMilli()
}

@Preview
@Composable
fun ConfirmationScreenPreview() {
    // The preview has no activity to close, so Done does nothing here.
    val finishActivity: () -> Unit = {}

    val coach = composePreviewsCoaches[0]
    val sessionType = composePreviewsSessionTypes[0]
    val wrSession = composePreviewUpcomingSessions[0]

    // Arguments are positional, so their order must match BookSessionResponseSession's
    // constructor. The sessionTypeHeader value fills two slots.
    val session = BookSessionResponseSession(
        wrSession.sessionTypeHeader,
        true,
        0,
        wrSession.id,
        wrSession.sessionTypeHeader,
        wrSession.startDate,
        wrSession.endDate,
        wrSession.coachProfileImageUrl,
        wrSession.coachName,
        wrSession.coachUserId,
        wrSession.outlookUrl,
        wrSession.googleCalendarUrl,
        wrSession.signedS3ICSUrl
    )

    val bookingResponse = BookSessionResponseData(
        session,
        true
    )

    // ConfirmationContent is previewed directly because ConfirmationScreen needs a NavController
    // and a CoachViewModel.
    ConfirmationContent(sessionType, coach, finishActivity, bookingResponse)
}
