/*
 * Renders a screen that lists the user's upcoming coaching sessions, each with its date, time,
 * coach, calendar links and a cancel action. ManageUpcomingSessions reads the sessions held by the
 * Koin-provided SessionsViewModel and passes the list to ManageUpcomingSessionsContent. That
 * composable shows a shared banner, followed by either one UpcomingSessionsRow per session or an
 * empty-state message. Each row owns its own cancel-dialog flag. Confirming the dialog asks the
 * view model to cancel the session by id and hands it a callback that can set the screen-level
 * snackbar flag. When that flag turns true, the content shows a cancellation snackbar and clears
 * the flag.
 */
package com.cylarix.cylarix.view5.coachScheduling

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.outlined.Event
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.BookSessionResponseData
import com.cylarix.cylarix.network2.BookSessionResponseSession
import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponseData
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun ManageUpcomingSessions() {
    // Koin supplies the view model, and reading its data state below makes this screen recompose
    // when that state changes.
    val model = koinViewModel<SessionsViewModel>()
    var state by remember { mutableStateOf(arrayListOf<UpcomingCoachingSessionsResponseData>()) }

    // Nothing is drawn until upcomingSessions is non-null. A response whose data is null becomes
    // an empty list, so the user sees the no-sessions view rather than a blank screen.
    model.data.value.upcomingSessions?.let {
        state = it.data ?: arrayListOf()
        ManageUpcomingSessionsContent(state, model)
    }
}

@Composable
fun ManageUpcomingSessionsContent(listOfSessions: List<UpcomingCoachingSessionsResponseData>,
                                  viewModel: SessionsViewModel) {
    val context = LocalContext.current
    // Safe cast: if the context is not an Activity, activity is null and the back arrow does
    // nothing.
    val activity = context as? Activity
    val snackBarHostState = remember { SnackbarHostState() }
    var showSnackBar by remember { mutableStateOf(false) }
    // This setter is passed down to each row and then to the view model's cancelSession, so code
    // outside this composable can raise the snackbar.
    val setShowSnackBar: (Boolean) -> Unit = { showSnackBar = it }
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            NavBar(true, { activity?.finish() }, Icons.Filled.ArrowBack, stringResource(R.string.coaching_upcoming_sessions), CoachSchedulingScreen.ManageUpcomingSessions)
        },
        snackbarHost = {
            CancelSnackBar(snackBarHostState)
        }
    ) {
        // Both branches show the banner; only the content beneath it differs.
        if (listOfSessions.isNotEmpty()) {
            Column {
                ManageUpcomingSessionsBanner()
                LazyColumn {
                    // Emits one row per session, in the order the list holds them.
                    items(listOfSessions) { session ->
                        UpcomingSessionsRow(session, viewModel, setShowSnackBar)
                    }
                }
            }
        } else {
            Column {
                ManageUpcomingSessionsBanner()
                NoUpcomingSessions()
            }
        }
        // The flag is cleared before the snackbar is shown, so one raise of the flag produces one
        // message. The next raise can then show it again.
        if (showSnackBar) {
            // The string is resolved here, in composable scope, because stringResource cannot be
            // called inside the launched coroutine.
            val message = stringResource(id = R.string.coaching_session_canceled)
            scope.launch {
                setShowSnackBar(false)
                snackBarHostState.showSnackbar(message)
            }
        }
    }
}

@Composable
fun CancelSnackBar(snackBarHostState: SnackbarHostState){
    SnackbarHost(snackBarHostState) { data -> // custom snackbar with the custom theme
        Snackbar(snackbarData = data, backgroundColor = colorResource(R.color.white), contentColor = colorResource(R.color.primary_text_color))
    }
}

@Composable
fun ManageUpcomingSessionsBanner() {
    Row(Modifier.padding(start = 30.dp, top = 30.dp, end = 30.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        // The drawable is tinted with the brand colour, so the icon follows whatever colour
        // ComposeBrandHelper returns rather than the drawable's own colours.
        Image(painter = painterResource(id = R.drawable.svg_coach_manage_sessions), contentDescription = "Manage Sessions Icon",
            colorFilter = ColorFilter.tint(color = ComposeBrandHelper.getComposeBrandingColor()))
        Text(
            modifier = Modifier.padding(start = 30.dp),
            text = stringResource(id = R.string.coaching_manage_upcoming_sessions),
            color = colorResource(id = R.color.primary_text_color),
            style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 18.sp)
        )
    }
}

/**
 * Builds the two dialog buttons for one session and shows the confirmation dialog only while
 * showCancelDialog is true. The caller owns that flag and changes it through setShowCancelDialog.
 */
@Composable
fun setupCancelSession(showCancelDialog: Boolean,
                       data: UpcomingCoachingSessionsResponseData,
                       viewModel: SessionsViewModel,
                       setShowCancelDialog: (Boolean) -> Unit,
                       setShowSnackBar: (Boolean) -> Unit) {

    val context = LocalContext.current
    val activity = context as? Activity

    val cancelButton =  CommonDialogButton(stringResource(R.string.general_cancel), CommonColors.secondaryGray,
        remember(setShowCancelDialog) { { setShowCancelDialog(false) } } )
    val confirmButton =  CommonDialogButton(stringResource(R.string.general_confirm), Color(0xFFB10C0C),
        { viewModel.cancelSession(data.id, setShowSnackBar) ; setShowCancelDialog(false) } )

    if (showCancelDialog) {
        CommonDialog(stringResource(R.string.coaching_dialog_title),stringResource(R.string.coaching_dialog_text),cancelButton,confirmButton)
    }
}

@Composable
fun UpcomingSessionsRow(data: UpcomingCoachingSessionsResponseData, viewModel: SessionsViewModel,
                        setShowSnackBar: (Boolean) -> Unit) {
    // Each row keeps its own dialog flag, so opening the dialog in one row leaves every other row
    // unchanged.
    var showCancelDialog by remember { mutableStateOf(false) }

    // Runs on every recomposition of the row, but the dialog only appears while showCancelDialog
    // is true.
    setupCancelSession(showCancelDialog, data, viewModel , { showCancelDialog = it }, setShowSnackBar)

    Column(Modifier.fillMaxWidth().padding(start = 50.dp, top = 40.dp, end = 50.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){

        Text(
            text = data.sessionTypeHeader,
            style = TextStyle(
                color = colorResource(id = R.color.primary_text_color),
                fontFamily = FontFamily.SansSerif,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )

        SessionTime(data)

        Row(modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // Collects the coach's id, image URL and name, which CoachProfileIcon uses to draw a
            // 25 dp avatar.
            val imgData = CoachData(data.coachUserId, data.coachProfileImageUrl, data.coachName)
            CoachProfileIcon(imgData, 25.dp, true)
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = data.coachName,
                style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 14.sp)
            )
        }

        // Conversion from Coaching Session response to Book Session response types

        val sessionData = BookSessionResponseSession(
            data.sessionTypeHeader,
            true,
            0,
            data.id,
            data.sessionTypeHeader,
            data.startDate,
            data.endDate,
            data.coachProfileImageUrl,
            data.coachName,
            data.coachUserId,
            data.outlookUrl,
            data.googleCalendarUrl,
            data.signedS3ICSUrl
        )

        // Wraps the converted session in a booking response, because that is the type
        // AddToCalendar accepts. This lets the same calendar links shown after booking appear here
        // for existing sessions.
        val bookData = BookSessionResponseData(
            sessionData,
            true
        )

        AddToCalendar(CoachSchedulingScreen.ManageUpcomingSessions, bookData, modifier = Modifier.fillMaxWidth().padding(top=30.dp))
        Box(Modifier.fillMaxWidth().padding(top=25.dp), contentAlignment = Alignment.Center){
            // Tapping logs the Pendo cancel event first and then opens the confirmation dialog.
            // Nothing is cancelled until Confirm is pressed.
            Text(modifier = Modifier.clickable { PendoHelper.trackEvent(PendoEvent.Upcoming_Sessions_Cancel_Session)
                showCancelDialog = true
            },
                text = stringResource(id = R.string.coaching_cancel_session),
                style = TextStyle(color = colorResource(R.color.error_red), fontFamily = FontFamily.SansSerif, fontSize = 14.sp, fontWeight = FontWeight.SemiBold))
        }
    }
}

@Composable
fun SessionTime(data : UpcomingCoachingSessionsResponseData) {
    // The server start date is converted to a local date-time once and formatted twice below. The
    // end date is not displayed.
    val time = DateTimeUtil.serverDateToLocalDateTime(data.startDate)

    // The Box lets the date row align to the start edge and the time row to the end edge of the
    // same line.
    Box(Modifier.fillMaxWidth().padding(top = 10.dp), contentAlignment = Alignment.TopStart) {
        Row(Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

            Icon(Icons.Outlined.Event, "Calendar Event Icon", tint = CommonColors.secondaryGray)

            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = time.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy")),
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        Row(Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

            Icon(Icons.Default.Schedule, "Session Time Icon", tint = CommonColors.primaryGray)

            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = time.format(DateTimeFormatter.ofPattern("h:mm a")),
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

    }
}

@Composable
fun NoUpcomingSessions(){
    // Empty state: the message is centred in a 120 dp box placed between two full-width dividers.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment=  Alignment.CenterHorizontally) {
        Divider(thickness = 1.dp)
        Box(Modifier.height(120.dp), contentAlignment = Alignment.Center){
            Text(text = stringResource(id = R.string.coaching_no_upcoming_sessions),
                style = TextStyle(color = colorResource(id = R.color.primary_text_color), fontFamily = FontFamily.SansSerif, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            )
        }
        Divider(thickness = 1.dp)
    }
}

@Preview
@Composable
fun ManageUpcomingSessionsPreview(){
}
