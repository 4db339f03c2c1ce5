/*
 * Shows the result of a coaching booking and lets the user close it or copy the session into a
 * calendar. ConfirmationScreen reads the session types, coach lists and booking response from
 * CoachViewModel.data. Only when all three exist does it pass the matching session type, coach and
 * booking data to ConfirmationContent. That content stacks a banner, the session date and time,
 * the coach row and two calendar buttons above a Done button. Back, the nav bar's back action and
 * Done all finish the hosting Activity, posting EventBus events before doing so.
 */
package com.cylarix.cylarix.view5.coachScheduling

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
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
import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponseData
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.format.DateTimeFormatter
import org.greenrobot.eventbus.EventBus

@Composable
fun ConfirmationScreen(navController: NavController, sessionTypeId:String?, coachId:String?, viewModel: CoachViewModel){

    // Both ids are required; if either is null this composable emits no UI at all.
    if(sessionTypeId==null||coachId==null) return

    // `as?` yields null when the composition's context is not an Activity, and then every
    // `activity?.finish()` below does nothing.
    val activity = LocalContext.current as? Activity

    // Enabled with true, this handler takes every system back press on this screen, so the press
    // does not go to the NavController back stack. Instead it asks the program detail to refresh
    // and closes the Activity.
    BackHandler(true) {
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_REFRESH_PROGRAM_DETAIL))
        activity?.finish()
    }

    // The screen renders only once session types, the coach list for this session type and the
    // booking response are all non-null; until then nothing is drawn.
    if(viewModel.data.value.sessionTypes!=null&&viewModel.data.value.coaches[sessionTypeId]!=null&&viewModel.data.value.bookingResponse!=null) {
        // A sessionTypeId that matches no loaded session type also ends composition with no UI.
        val sessionType = viewModel.data.value.sessionTypes!!.firstOrNull { it.id == sessionTypeId }?:return
        val anyAvailableCoach = stringResource(R.string.coaching_any_available_coach)
        // The remembered value starts as a placeholder with id "-1", an empty second field and the
        // localized any-available-coach label, and it survives recomposition.
        val coachData = remember {
            mutableStateOf(CoachData("-1","",anyAvailableCoach))
        }
        // Always true here, because the gate above already required a non-null entry for this key.
        if(viewModel.data.value.coaches.containsKey(sessionTypeId)) {
            // Keep the "any available coach" placeholder when the chosen coach is not in the list
            viewModel.data.value.coaches[sessionTypeId]!!.firstOrNull { it.id == coachId }?.let { coachData.value = it }
        }

        // remember has no keys, so this holds the booking data from the first composition; later
        // changes to viewModel's bookingResponse do not reach the content.
        val bookingResponse = remember {
            mutableStateOf(viewModel.data.value.bookingResponse!!.data)
        }
        // The nav bar back action posts the refresh event before closing. finishActivity only
        // closes, because the Done handler posts its own events first.
        val backFunction: () -> Unit = {
            EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_REFRESH_PROGRAM_DETAIL))
            activity?.finish()
        }
        val finishActivity: () -> Unit = {
            activity?.finish()
        }

        Scaffold(
            topBar = { NavBar(true, backFunction, screen = CoachSchedulingScreen.ConfirmationScreen) },
        ) {
            ConfirmationContent(sessionType, coachData.value, finishActivity, bookingResponse.value)
        }

    }
}

/**
 * bookingResponse may be null. In that case the date/time block and the calendar buttons are left
 * out, while the banner, coach row and Done button remain.
 */
@Composable
fun ConfirmationContent(selectedSessionType:SessionType, selectedCoach:CoachData, finishActivity: () -> Unit, bookingResponse:BookSessionResponseData?){
    // Filling the height lets the Done button sit at the bottom while the information column stays
    // at the top centre.
    Box(Modifier.fillMaxHeight()){
        Column(Modifier.align(Alignment.TopCenter), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
            ConfirmedBanner()
            if (bookingResponse!=null)
                ConfirmationInformation(selectedSessionType,bookingResponse)
            SelectedCoachRow(selectedCoach)
            if (bookingResponse!=null)
                AddToCalendar(CoachSchedulingScreen.ConfirmationScreen,bookingResponse)
        }
        Box(Modifier.align(Alignment.BottomCenter)) {
            val confirmationScreenDone = stringResource(R.string.general_done)
            // Keyed on finishActivity, so the lambda is rebuilt only when a different instance is
            // passed. On tap it logs the Pendo event, posts the refresh event, then the booked
            // event, and finishes last.
            val doneClicked = remember(finishActivity) {
                {
                    PendoHelper.trackEvent(PendoEvent.Coaching_Confirmed_Done_Button)
                    EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_REFRESH_PROGRAM_DETAIL))
                    EventBus.getDefault().post(BasicEvent(EventType.Coaching_Session_booked))
                    finishActivity()
                }
            }
            BottomButton(true, confirmationScreenDone, doneClicked)
        }
    }
}

@Composable
fun ConfirmedBanner(){
    // The brand colour tints the confirmation image.
    val brandColor = ComposeBrandHelper.getComposeBrandingColor()
    Row(modifier = Modifier.padding(top = 30.dp), Arrangement.Center, Alignment.CenterVertically) {
        Image(painter = painterResource(id = R.drawable.svg_coach_booking_confirmation), contentDescription = "Booking Confirmation Image", modifier = Modifier.padding(start = 0.dp, end = 15.dp),colorFilter = ColorFilter.tint(brandColor))
        Text(text = stringResource(R.string.coaching_booking_confirmed), style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 20.sp, fontWeight = FontWeight.Medium))
    }
}

@Composable
fun ConfirmationInformation(selectedSessionType:SessionType,bookingResponse:BookSessionResponseData) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 30.dp, bottom = 20.dp), horizontalAlignment = Alignment.Start) {
        // The string resource takes two format arguments: the session title and its length in
        // minutes.
        Text(text = stringResource(R.string.coaching_session_type_title,selectedSessionType.title,selectedSessionType.minutes), modifier = Modifier.padding(start = 50.dp, end = 50.dp), style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 16.sp, fontWeight = FontWeight.Medium))
        Divider(modifier = Modifier
            .width(330.dp)
            .padding(start = 50.dp, top = 20.dp, bottom = 20.dp),
            thickness = 1.dp,
            color = CommonColors.primaryGray)
        // DateTimeUtil turns the server string into a LocalDateTime, and its conversion decides
        // which zone the shown date and time belong to.
        val date = DateTimeUtil.serverDateToLocalDateTime(bookingResponse.session.startDate)
        // ofPattern without a locale uses the default format locale, so day and month names follow
        // the device language.
        val dateString = date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d,  yyyy"))
        // "h:mm a" gives 12-hour time without a leading zero, so 14:05 becomes "2:05 PM".
        val timeString = date.format(DateTimeFormatter.ofPattern("h:mm a"))
        Text(text = dateString, modifier = Modifier.padding(start = 50.dp), style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 16.sp, fontWeight = FontWeight.Medium))
        Text(text = timeString, modifier = Modifier.padding(start = 50.dp), style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 16.sp))
    }
}

@Composable
fun SelectedCoachRow(selectedCoach:CoachData){
    Row(Modifier.fillMaxWidth().padding(start = 50.dp),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        CoachProfileIcon(selectedCoach, 25.dp, true)
        Text(text = selectedCoach.name, modifier = Modifier.padding(start = 10.dp), style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 14.sp))
    }
}

/**
 * Shared with the ManageUpcomingSessions screen. The screen argument only chooses which Pendo
 * event a tap logs. The default modifier indents 50dp and adds 30dp above.
 */
@Composable
fun AddToCalendar(screen:CoachSchedulingScreen, bookingResponse:BookSessionResponseData, modifier: Modifier = Modifier.fillMaxWidth()
    .padding(start = 50.dp,top=30.dp)){
    Column(modifier, horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(R.string.coaching_add_to_calendar), style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 14.sp))
        Row(modifier = Modifier.padding(top=15.dp), horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
            // These label strings are also the dispatch key in AddToCalendarButton and must match
            // its comparisons exactly, or a tap does nothing.
            AddToCalendarButton(screen,painterResource(R.drawable.svg_outlook_icon),"Outlook.com",bookingResponse)
            AddToCalendarButton(screen,painterResource(R.drawable.svg_google_calendar_icon),"Google",bookingResponse)
        }
    }
}

@Composable
fun AddToCalendarButton(screen:CoachSchedulingScreen, icon: Painter, iconName : String, bookingResponse: BookSessionResponseData){
    val context = LocalContext.current
    Box(Modifier
        .width(135.dp)
        .height(40.dp)
        .border(BorderStroke(1.dp, CommonColors.primaryBlue), RoundedCornerShape(2.dp))
        .clickable {
            // Dispatch is by the visible label. For a screen other than the two named ones, no
            // Pendo event is logged, but the calendar action still runs.
            if(iconName == "Outlook.com"){
                if(screen == CoachSchedulingScreen.ConfirmationScreen){
                    PendoHelper.trackEvent(PendoEvent.Coaching_Confirmed_Outlook_com_Button)
                }else if(screen == CoachSchedulingScreen.ManageUpcomingSessions){
                    PendoHelper.trackEvent(PendoEvent.Upcoming_Sessions_Outlook_com_Button)
                }
                addOutlookCalendarEvent(context, bookingResponse)
            } else if (iconName == "Google"){
                if(screen == CoachSchedulingScreen.ConfirmationScreen){
                    PendoHelper.trackEvent(PendoEvent.Coaching_Confirmed_Google_Button)
                }else if(screen == CoachSchedulingScreen.ManageUpcomingSessions){
                    PendoHelper.trackEvent(PendoEvent.Upcoming_Sessions_Google_Button)
                }
                addGoogleCalendarEvent(context, bookingResponse)
            }
        }
    ) {
            Row(Modifier.fillMaxHeight(), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = icon, contentDescription = "Add to calendar button",
                        modifier = Modifier
                            .defaultMinSize(minWidth = 30.dp)
                            .padding(start = 14.dp, end = 7.dp))
                    Text(text = iconName, style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 12.sp, fontWeight = FontWeight.Medium))
            }
    }
}

/**
 * Hands the session's outlookUrl to whatever app handles ACTION_VIEW for that URI; nothing is
 * built locally.
 */
fun addOutlookCalendarEvent(context:Context, bookingResponse: BookSessionResponseData){
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(bookingResponse.session.outlookUrl)
    context.startActivity(intent)
}

fun addGoogleCalendarEvent(context:Context, bookingResponse: BookSessionResponseData){
    // ACTION_INSERT on the Events content URI asks a calendar app to open a prefilled new-event
    // editor. It carries begin and end times as epoch millis, the session type header as title and
    // busy availability, and the user still confirms the save there.
    val intent = Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, getEventTimeInMilliseconds(bookingResponse.session.startDate))
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, getEventTimeInMilliseconds(bookingResponse.session.endDate))
        .putExtra(CalendarContract.Events.TITLE, bookingResponse.session.sessionTypeHeader)
        .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
    try {
        // The null argument means no activity options bundle is passed.
        ContextCompat.startActivity(context,intent, null)
    } catch (e: ActivityNotFoundException) {
        // No installed app handles calendar inserts; the tap does nothing.
    }
}

/**
 * Parses the server string into a ZonedDateTime and returns epoch milliseconds, the unit the
 * CalendarContract begin/end extras use. The zone DateTimeUtil attaches decides the resulting
 * instant.
 */
fun getEventTimeInMilliseconds(sessionTime:String):Long{
    return DateTimeUtil.serverDateToZonedDateTime(sessionTime).toInstant().toEpochMilli()
}

@Preview
@Composable
fun ConfirmationScreenPreview(){
    // The preview takes the first entry of each sample list and casts it to the type the content
    // needs.
    val coach = composePreviewsCoaches[0] as CoachData
    val sessionType = composePreviewsSessionTypes[0] as SessionType
    val session = composePreviewUpcomingSessions[0] as UpcomingCoachingSessionsResponseData
    // Builds a booking response from a sample upcoming session, so the preview includes the
    // date/time block and calendar buttons, which are hidden when the response is null.
    val bookingResponse = BookSessionResponseData(BookSessionResponseSession(
        session.sessionTypeHeader,
        true,
        0,
        session.id,
        session.sessionTypeHeader,
        session.startDate,
        session.endDate,
        session.coachProfileImageUrl,
        session.coachName,
        session.coachUserId,
        session.outlookUrl,
        session.googleCalendarUrl,
        session.signedS3ICSUrl
    ), true)
    // An empty lambda stands in for finishActivity, so Done closes nothing in the preview.
    ConfirmationContent(selectedSessionType = sessionType, selectedCoach = coach, {}, bookingResponse)
}
